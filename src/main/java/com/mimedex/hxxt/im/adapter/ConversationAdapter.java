package com.mimedex.hxxt.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.im.model.ConversationItem;
import com.mimedex.hxxt.util.DateUtils;

import java.util.List;

/**
 * 会话列表的适配器: 每行头像, 名称, 最后一条消息, 时间和未读条数.
 */
public class ConversationAdapter extends ArrayAdapter<ConversationItem> {

    private final int resourceId;

    public ConversationAdapter(Context context, int resource, List<ConversationItem> objects) {
        super(context, resource, objects);
        this.resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        }
        ConversationItem item = getItem(position);
        ImageView avatar = (ImageView) view.findViewById(R.id.conversation_avatar);
        TextView name = (TextView) view.findViewById(R.id.conversation_name);
        TextView lastMessage = (TextView) view.findViewById(R.id.conversation_last_message);
        TextView time = (TextView) view.findViewById(R.id.conversation_time);
        TextView unread = (TextView) view.findViewById(R.id.conversation_unread);
        avatar.setImageResource(item.getAvatar());
        name.setText(item.getName());
        lastMessage.setText(item.getLastMessageSummary());
        long seconds = item.getLastMessageTime();
        time.setText(seconds > 0 ? DateUtils.formatTime(seconds * 1000, DateUtils.DATE_MINUTE_FORMAT) : "");
        long count = item.getUnreadNum();
        if (count > 0) {
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            unread.setVisibility(View.VISIBLE);
        } else {
            unread.setVisibility(View.GONE);
        }
        return view;
    }
}
