/*
 * Feeds an ExpandableListView with message groups. Each MessageListInfo in data is a group, and
 * its message list holds that group's PushMessagesModel children. setList replaces data and
 * notifies the view, and every count, getter and view method reads from data. Group rows show the
 * group's remark with an up or down arrow that follows the expansion state. Child rows show the
 * message title, summary and creation time, with the summary hidden when it is empty.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.MessageListInfo;
import com.mimedex.hxxt.db.PushMessagesModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpandableListAdapter extends BaseExpandableListAdapter
{

    List<MessageListInfo> parents = new ArrayList<>();
    Map<MessageListInfo, List<PushMessagesModel>> map = new HashMap<>();
    private Context context;
    ImageView imageView;

    public ExpandableListAdapter(Context context)
    {
        this.context = context;
    }

    //{父条目:[{},{},{}]}
    @Deprecated
    public void setMap(Map<MessageListInfo, List<PushMessagesModel>> map)
    {
        this.map = map;
        parents.clear();
        //遍历map的所有父条目
        for (MessageListInfo Messa : map.keySet())
        {
            parents.add(Messa);
        }
        this.parents = parents;
        notifyDataSetChanged();
    }

    public void setList(List<MessageListInfo> list)
    {
        // The list is kept as given, not copied, so the caller's later changes appear on the next
        // redraw. It must not be null, since getGroupCount calls data.size().
        data = list;
        notifyDataSetChanged();
    }

    /**
     * Starting empty makes the group count 0 until setList is called.
     */
    private List<MessageListInfo> data = new ArrayList<>();

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        //获取该父条目对应子条目的对象
        return data.get(groupPosition).message.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Ids are the position inside the group, so the third child of every group gets id 2.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        PushMessagesModel Messa = data.get(groupPosition).message.get(childPosition);
        // A recycled row is reused and only its texts are refilled. Inflating with a null parent
        // drops the layout params of the row layout's root.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.message_child_item, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.text_title);
        TextView content = (TextView) convertView.findViewById(R.id.text_content);
        TextView date = (TextView) convertView.findViewById(R.id.text_date);
        convertView.findViewById(R.id.image_icon);

        // When the child is null, the reused row keeps its previous texts.
        if (Messa != null)
        {
            title.setText(Messa.msgTitle);
            content.setVisibility(TextUtils.isEmpty(Messa.msgSummary) ? View.GONE : View.VISIBLE);
            content.setText(Messa.msgSummary);
            date.setText(Messa.createTime);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        //该父条目对应的子条目数
        return data.get(groupPosition).message.size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return data.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return data.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.message_group_item, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.text_title);
        // The arrow is also stored in the imageView field, which ends up holding the arrow of
        // whichever group row was drawn last.
        imageView = (ImageView) convertView.findViewById(R.id.image_arrow);
        // Both branches set a background, so a recycled row never keeps the arrow from its other
        // state.
        if (isExpanded)
        {
            imageView.setBackgroundResource(R.mipmap.message_up);
        }
        else
        {
            imageView.setBackgroundResource(R.mipmap.message_down);
        }
        title.setText(data.get(groupPosition).remark);
        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        //子项不可点击
        return false;
    }


}
