/*
 * Lists the people signed up for a task, taking the entries from the servers list inherited from
 * UserServerAdapter. Each row is a sign_up_item_task layout with only a name and a service time.
 */
package com.mimedex.hxxt.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res136063;

public class DetailNextTaskAdapter extends UserServerAdapter
{

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createTaskViewHolder(parent,viewType);
    }

    /**
     * viewType is ignored; every row gets the same layout.
     */
    public DetailNextTaskViewHolder createTaskViewHolder(ViewGroup parent, int viewType){
        return new DetailNextTaskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_up_item_task, parent, false));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof DetailNextTaskViewHolder)
        {
            // userName is shown as it stands, with no fallback to telephone. A null entry leaves
            // the recycled row's old texts in place.
            Res136063.UserServerInfo item = servers.get(position);
            if (item != null)
            {

                (((DetailNextTaskViewHolder) holder).text_name).setText(item.userName);
                (((DetailNextTaskViewHolder) holder).text_date).setText(item.serviceTime);

            }
        }
    }

    class DetailNextTaskViewHolder extends BaseViewHolder
    {
        @BindView(R.id.text_name)
        public TextView text_name;
        @BindView(R.id.text_date)
        public TextView text_date;

        public DetailNextTaskViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
