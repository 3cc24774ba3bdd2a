/*
 * Builds each row from one of two sources: for the first TYPES.length positions a MessageItem slot
 * in groups, and for the rest an entry of the caller's conversation list, offset by TYPES.length.
 * The adapter holds that list by reference and never copies it, so the caller changes it and then
 * calls notifyDataSetChanged. Category data arrives only through setMessageGroupInfo, and group
 * names only through OnGetGroupNameListener, which writes into the title view it is handed.
 */
package com.mimedex.hxxt.easeui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.mimedex.hxxt.R;

import java.util.List;

/**
 * 消息页面顶部列表的适配器. 第 0 到 5 行是固定的消息分类 (系统通知, 救助, 志愿者, 团队, 板报, 复活卡),
 * 内容来自 {@link #setMessageGroupInfo}, 点击交给 {@link OnMessageItemClickListener}; 之后每行一个群聊会话,
 * 群名由 {@link OnGetGroupNameListener} 填写, 点击由列表自己的 OnItemClickListener 处理.
 */
public class EaseConversationAdapter extends BaseAdapter {

    /** 各分类行对应的消息分类 (MessageItem.type). */
    private static final int[] TYPES = {4, 1, 3, 10, 11, 17};
    /**
     * TITLES and ICONS are read by the same index as TYPES, so all three must keep one length and
     * one order.
     */
    private static final String[] TITLES = {"系统通知", "救助消息", "志愿者消息", "团队消息", "板报消息", "复活卡消息"};
    private static final int[] ICONS = {R.mipmap.msg_sys, R.mipmap.assistance_news, R.mipmap.volunteer_news,
            R.mipmap.team_news, R.mipmap.msg_team_news, R.mipmap.icon_answer};

    private final Context context;
    private final List<EMConversation> conversations;
    /**
     * Slot i holds the latest item of type TYPES[i]; null shows the default title and blank text.
     */
    private final MessageItem[] groups = new MessageItem[TYPES.length];

    private OnMessageItemClickListener onMessageItemClickListener;
    private OnGetGroupNameListener onGetGroupNameListener;

    public EaseConversationAdapter(Context context, List<EMConversation> conversations) {
        this.context = context;
        this.conversations = conversations;
    }

    /** 填入各分类的最新消息; 同一分类出现多次时取最后一项, 不认识的分类不显示. */
    public void setMessageGroupInfo(List<MessageItem> items) {
        // Clearing first means a category missing from the new list reverts to its default row
        // instead of keeping stale data; a null list clears them all.
        for (int i = 0; i < groups.length; i++) {
            groups[i] = null;
        }
        if (items != null) {
            for (MessageItem item : items) {
                // Example: an item of type 17 matches TYPES[5] and fills the sixth row.
                for (int i = 0; i < TYPES.length; i++) {
                    if (TYPES[i] == item.type) {
                        groups[i] = item;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnMessageItemClickListener(OnMessageItemClickListener listener) {
        this.onMessageItemClickListener = listener;
    }

    public void setOnGetGroupNameListener(OnGetGroupNameListener listener) {
        this.onGetGroupNameListener = listener;
    }

    /** position 行的会话; 分类行为 null. */
    public EMConversation getConversation(int position) {
        // Example: with 6 category rows, position 6 gives index 0, the first conversation;
        // position 3 gives -3 and so null.
        int index = position - TYPES.length;
        return index >= 0 && index < conversations.size() ? conversations.get(index) : null;
    }

    @Override
    public int getCount() {
        return TYPES.length + conversations.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a MessageItem, possibly null, for category rows and an EMConversation after
        // them, so callers must check the type.
        return position < TYPES.length ? groups[position] : getConversation(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when the conversation list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Rows are recycled between both kinds, so each branch below resets every view it uses.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_ease_conversation, parent, false);
        }
        ImageView icon = (ImageView) view.findViewById(R.id.ease_item_icon);
        TextView title = (TextView) view.findViewById(R.id.ease_item_title);
        TextView subTitle = (TextView) view.findViewById(R.id.ease_item_subtitle);
        TextView time = (TextView) view.findViewById(R.id.ease_item_time);
        TextView unread = (TextView) view.findViewById(R.id.ease_item_unread);
        if (position < TYPES.length) {
            MessageItem item = groups[position];
            icon.setImageResource(ICONS[position]);
            // Clearing the tag means that if this view is recycled into a conversation row, the
            // name lookup below runs again.
            title.setTag(null);
            title.setText(item != null && !TextUtils.isEmpty(item.title) ? item.title : TITLES[position]);
            subTitle.setText(item != null && item.subTitle != null ? item.subTitle : "");
            time.setText(item != null && item.time != null ? item.time : "");
            showUnread(unread, item != null ? item.unreadCount : 0);
            // A new listener per bind captures this row's position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMessageItemClickListener != null) {
                        onMessageItemClickListener.onItemClick(position);
                    }
                }
            });
        } else {
            // Not null here: position is at least TYPES.length and below getCount.
            EMConversation conversation = getConversation(position);
            String groupId = conversation.conversationId();
            icon.setImageResource(R.mipmap.team_default_head);
            subTitle.setText("");
            time.setText("");
            showUnread(unread, conversation.getUnreadMsgCount());
            // 会话行的点击留给列表的 OnItemClickListener.
            view.setOnClickListener(null);
            // setOnClickListener(null) still marks the view clickable, so this resets it;
            // otherwise the row would swallow taps and the list's item click would not fire.
            view.setClickable(false);
            // 群名只为新绑到这一行的会话查一次, 查询期间先显示群号.
            if (!groupId.equals(title.getTag())) {
                title.setTag(groupId);
                title.setText(groupId);
                if (onGetGroupNameListener != null) {
                    onGetGroupNameListener.onGetGroupName(title, groupId);
                }
            }
        }
        return view;
    }

    private static void showUnread(TextView view, int count) {
        // Example: 150 shows 99+, 7 shows 7, and 0 or less hides the badge.
        if (count > 0) {
            view.setText(count > 99 ? "99+" : String.valueOf(count));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public interface OnMessageItemClickListener {
        /** position: 分类行 0 到 5. */
        void onItemClick(int position);
    }

    /**
     * Called from getView each time a row is bound to a different conversation; the title's tag
     * then holds that group id, so an implementation can check it before writing.
     */
    public interface OnGetGroupNameListener {
        /** 查出群号 imGroupId 对应的团队名称, 写进 textView. */
        void onGetGroupName(TextView textView, String imGroupId);
    }
}
