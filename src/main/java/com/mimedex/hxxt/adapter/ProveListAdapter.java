/*
 * Shows confirmation entries in item_prove_list rows: the user's avatar loaded from its image URL
 * into a SimpleDraweeView, the user name, the entry's update time and its content. setProves keeps
 * the caller's list by reference and redraws all rows; a null list counts as zero rows.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.ProveList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ProveListAdapter extends RecyclerView.Adapter<ProveListAdapter.ProveViewHolder> {

    private Context context;
    private List<ProveList.ProjectConfirmation> proves;

    public ProveListAdapter(Context context) {
        this.context = context;
    }

    public void setProves(List<ProveList.ProjectConfirmation> proves) {
        this.proves = proves;
        notifyDataSetChanged();
    }

    public List<ProveList.ProjectConfirmation> getProves() {
        return proves;
    }

    @Override
    public ProveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets layout params from the
        // RecyclerView without being added to it.
        return new ProveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prove_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ProveViewHolder holder, int position) {
        holder.nameText.setText(proves.get(position).userName);
        // The view with id tv_money is given the entry's updateTime, not an amount.
        holder.moneyText.setText(proves.get(position).updateTime);
        holder.contentText.setText(proves.get(position).confirmContent);
        // With no image URL the avatar is cleared, so a recycled row does not keep the previous
        // user's picture.
        if (!TextUtils.isEmpty(proves.get(position).userImage)) {
            // userImage is parsed as-is into a Uri, and any non-empty string is handed to the
            // image view to load.
            Uri uri = Uri.parse(proves.get(position).userImage);
            holder.image.setImageURI(uri);
        } else {
            holder.image.setImageURI((Uri) null);
        }
    }

    @Override
    public int getItemCount() {
        return proves == null ? 0 : proves.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; their views are looked up once per
     * inflated row.
     */
    static class ProveViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView image;
        private TextView nameText;
        private TextView moneyText;
        private TextView contentText;

        public ProveViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image);
            nameText = (TextView) itemView.findViewById(R.id.love_state_name);
            moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            contentText = (TextView) itemView.findViewById(R.id.love_state_content);
        }
    }
}
