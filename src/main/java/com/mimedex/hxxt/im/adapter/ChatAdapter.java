package com.mimedex.hxxt.im.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.im.model.ImMessage;
import com.mimedex.hxxt.util.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天页面的消息列表: 自己的消息靠右, 别人的靠左并显示发送者 (知道团队成员名时显示名字, 否则显示账号).
 */
public class ChatAdapter extends ArrayAdapter<ImMessage> {

    private Map<String, String> memberNames = new HashMap<>();
    private String highlightId;

    public ChatAdapter(Context context, List<ImMessage> messages) {
        super(context, R.layout.item_chat_message, messages);
    }

    /** 账号到名字. */
    public void setMemberNames(Map<String, String> memberNames) {
        this.memberNames = memberNames;
        notifyDataSetChanged();
    }

    /** 标出标识为 id 的消息 (从 @ 提醒打开时). */
    public void setHighlightId(String id) {
        this.highlightId = id;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message, parent, false);
        }
        ImMessage message = getItem(position);
        LinearLayout root = (LinearLayout) view.findViewById(R.id.chat_item_root);
        TextView time = (TextView) view.findViewById(R.id.chat_item_time);
        TextView sender = (TextView) view.findViewById(R.id.chat_item_sender);
        TextView content = (TextView) view.findViewById(R.id.chat_item_content);
        time.setText(DateUtils.formatTime(message.getTimestamp() * 1000, DateUtils.DATE_MINUTE_FORMAT));
        if (message.isSelf()) {
            root.setGravity(Gravity.END);
            sender.setVisibility(View.GONE);
        } else {
            root.setGravity(Gravity.START);
            String name = memberNames.get(message.getSender());
            sender.setText(name != null ? name : message.getSender());
            sender.setVisibility(View.VISIBLE);
        }
        content.setText(message.getSummary());
        boolean highlighted = highlightId != null && highlightId.equals(message.getId());
        view.setBackgroundColor(highlighted ? getContext().getResources().getColor(R.color.color_f0)
                : getContext().getResources().getColor(R.color.transparent));
        return view;
    }
}
