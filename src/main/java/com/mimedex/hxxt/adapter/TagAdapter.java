/*
 * Feeds an AdapterView with volunteer tags and tracks which ones are selected, allowing at most
 * four. Tags with type 1 are treated as preselected: each time getView draws one, it is added to
 * selectTags if absent and its label is drawn selected. Tapping a row removes a selected tag, or
 * adds it while below the limit. The tap changes the label's selected state directly rather than
 * redrawing. getSelectTags hands out the live selection list.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.VolunteerTagInfo;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter {

    private Context context;
    private List<VolunteerTagInfo> tags = new ArrayList<>();
    /**
     * Holds the tag objects themselves, so contains and remove rely on VolunteerTagInfo's equals.
     * It is not cleared by setTags or setData.
     */
    private List<VolunteerTagInfo> selectTags = new ArrayList<>();
    private OnTagClickListener onItemClickListener;

    public TagAdapter(Context context) {
        this.context = context;
    }

    public TagAdapter(List<VolunteerTagInfo> tags, Context context) {
        this.tags = tags;
        this.context = context;
    }

    public void setTags(List<VolunteerTagInfo> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    public List<VolunteerTagInfo> getSelectTags() {
        return this.selectTags;
    }

    public void setData(List<VolunteerTagInfo> list) {
        tags = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ListUtils.isNotEmpty(tags) ? tags.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, so callers get an Integer, not a VolunteerTagInfo.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TagViewHolder holder = null;
        if (view == null) {
            // The view is inflated without a parent, so the root layout params from item_tags are
            // not applied. The holder is stored as the view's tag for reuse.
            view = LayoutInflater.from(context).inflate(R.layout.item_tags, null);
            holder = new TagViewHolder();
            view.setTag(holder);
            holder.label = (TextView) view.findViewById(R.id.tvTag);
        } else {
            holder = (TagViewHolder) view.getTag();
        }

        final VolunteerTagInfo volunteerTagInfo = tags.get(position);
        if (volunteerTagInfo != null) {
            if (volunteerTagInfo.type == 1) {
                // Runs on every draw, not only the first, and skips tags already in the list. So a
                // type-1 tag is shown selected each time its row is drawn.
                if (!selectTags.contains(volunteerTagInfo)) {
                    selectTags.add(volunteerTagInfo);
                }
                holder.label.setSelected(true);
            } else {
                holder.label.setSelected(false);
            }
            holder.label.setText(volunteerTagInfo.name);
            final TagViewHolder tagViewHolder = holder;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectTags.contains(volunteerTagInfo)) {
                        tagViewHolder.label.setSelected(false);
                        if (!tagViewHolder.label.isSelected()) {
                            selectTags.remove(volunteerTagInfo);
                        }
                    } else {
                        // The limit counts every selected tag, including preselected ones. With
                        // four already selected, tapping a fifth only shows a message.
                        if(selectTags.size()>=4){
                            DialogUtils.showMessage(context,"团队标签最多选择4个");
                        }else {
                            tagViewHolder.label.setSelected(true);
                            if (tagViewHolder.label.isSelected()) {
                                selectTags.add(volunteerTagInfo);
                            }
                        }
                    }
                }
            });
        }
        return view;
    }

    public void setOnItemClickListener(OnTagClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnTagClickListener {
        public void onTagClick(int position, VolunteerTagInfo item);
    }

    static class TagViewHolder {
        TextView label;
    }
}
