/*
 * Lists comments on a team news article. Each row shows a photo, the sender's name, the comment
 * time and its text. addComment inserts a comment at the top of the list, and setItems and
 * addItems replace or extend the list. Each change redraws every row. The adapter also tells a
 * FlexibleDividerDecoration which rows get no divider, and only row 0 is left without one.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res137027;
import com.mimedex.hxxt.util.ListUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章评论列表adapter
 */
public class TeamNewsCommentAdapter extends RecyclerView.Adapter<TeamNewsCommentAdapter.ViewHolder> implements FlexibleDividerDecoration.VisibilityProvider{

    private Context context;
    private List<Res137027.TeamCommentInfo> items;
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    public TeamNewsCommentAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<Res137027.TeamCommentInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<Res137027.TeamCommentInfo> items){
        // Appends into the list given to setItems, so that list must exist and accept additions.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addComment(Res137027.TeamCommentInfo item){
        // A new ArrayList replaces the list both when items is null and when it is empty. An empty
        // list passed to setItems therefore does not receive this comment.
        if (!ListUtils.isNotEmpty(items)){
            items = new ArrayList<>();
        }
        // Index 0 puts the newest comment first and shifts every other row down by one.
        items.add(0, item);
        notifyDataSetChanged();
    }

    public List<Res137027.TeamCommentInfo> getItems(){
        return items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.team_news_comment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return ListUtils.isNotEmpty(items) ? items.size() : 0;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // The decoration asks this for each position, and only the first row answers true.
        return position == 0;
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;

        @BindView(R.id.text_news_name)
        TextView mTextName;

        @BindView(R.id.text_news_time)
        TextView mTextTime;

        @BindView(R.id.text_news_content)
        TextView mTextContent;

        public ViewHolder(View view) {
            super(view);
        }

        public void bind(Res137027.TeamCommentInfo info){
            // A null entry skips all four updates, so the holder keeps whatever it last showed.
            if (info != null){
                draweeView.setImageURI(info.photoImage);
                mTextName.setText(info.fromUserName);
                mTextTime.setText(info.commentTime);
                mTextContent.setText(info.content);
            }
        }
    }
}
