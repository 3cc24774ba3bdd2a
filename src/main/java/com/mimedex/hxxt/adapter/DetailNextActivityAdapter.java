/*
 * Fills the rows of a RecyclerView list of people signed up for an activity, taking the entries
 * from the servers list inherited from UserServerAdapter. onCreateViewHolder inflates a
 * sign_up_item row for each holder. onBindViewHolder reads the entry at the row's position and
 * writes its name, phone, service time and photo into the holder's views. Leaders and other
 * members get different name formats. The phone number is visible only on a leader's row, and only
 * while the user is logged in.
 */
package com.mimedex.hxxt.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res136063;
import com.facebook.drawee.view.SimpleDraweeView;

public class DetailNextActivityAdapter extends UserServerAdapter
{

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating with attachToRoot false applies the parent's layout params but leaves adding
        // the row to the RecyclerView.
        DetailNextActivityViewHolder viewHolder = new DetailNextActivityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_up_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Holders of any other type are left untouched.
        if (holder instanceof DetailNextActivityViewHolder)
        {

            // A null entry skips all the setters, so the row keeps whatever it showed before.
            Res136063.UserServerInfo item = servers.get(position);
            if (item != null)
            {
                // Display name: user name, or the phone number when no name is set
                String telphone = item.userName;
                // Besides null or empty, the four-letter text "null" also counts as no name. If
                // telephone is null as well, String.valueOf below turns it into the text "null".
                if (TextUtils.isEmpty(item.userName) || "null".equals(item.userName))
                {

                    telphone = item.telephone;

                }
                // Only isLeader equal to 1 takes the leader branch; any other value gets the crew
                // format. In both branches the name is HTML-escaped before it goes into the format
                // string, so markup in a name shows as text instead of being parsed by
                // Html.fromHtml.
                if (item.isLeader == 1)
                {
                    (((DetailNextActivityViewHolder) holder).text_name)
                            .setText(Html.fromHtml(String.format(holder.itemView.getContext().getString(R.string.leader_format), TextUtils.htmlEncode(String.valueOf(telphone)))));
                    if (!TextUtils.isEmpty(item.telephone) && AppConfig.isLogin(holder.itemView.getContext()))
                    {
                        (((DetailNextActivityViewHolder) holder).text_tel).setVisibility(View.VISIBLE);
                        (((DetailNextActivityViewHolder) holder).text_tel).setText(item.telephone);
                    }
                    else
                    {
                        (((DetailNextActivityViewHolder) holder).text_tel).setVisibility(View.GONE);
                    }

                }
                else
                {
                    (((DetailNextActivityViewHolder) holder).text_name)
                            .setText(Html.fromHtml(String.format(holder.itemView.getContext().getString(R.string.crew_format), TextUtils.htmlEncode(String.valueOf(telphone)))));
                    (((DetailNextActivityViewHolder) holder).text_tel).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.telephone) && AppConfig.isLogin(holder.itemView.getContext()))
                {
                    (((DetailNextActivityViewHolder) holder).text_tel).setText(item.telephone);
                }

                (((DetailNextActivityViewHolder) holder).text_date).setText(item.serviceTime);
                (((DetailNextActivityViewHolder) holder).draweeView).setImageURI(item.photo);

            }
        }
    }

    class DetailNextActivityViewHolder extends BaseViewHolder
    {
        @BindView(R.id.text_name)
        public TextView text_name;
        @BindView(R.id.text_tel)
        public TextView text_tel;
        @BindView(R.id.text_date)
        public TextView text_date;
        @BindView(R.id.draweeView)
        public SimpleDraweeView draweeView;

        public DetailNextActivityViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
