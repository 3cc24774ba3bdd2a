package com.mimedex.hxxt.im.model;

import android.content.Context;

/**
 * 消息页面列表的一行: 一个聊天会话或入队申请. 按最后一条消息的时间排序, 新的在前.
 */
public abstract class ConversationItem implements Comparable<ConversationItem> {

    /** 会话对象 (群号或对方账号); 不属于某个会话的行为 null. */
    public abstract String getPeer();

    /** 行的标题. */
    public abstract String getName();

    /** 头像图片资源. */
    public abstract int getAvatar();

    /** 最后一条消息的文字; 没有消息时为空串. */
    public abstract String getLastMessageSummary();

    /** 最后一条消息的时间, 1970 年以来的秒数; 没有消息时为 0. */
    public abstract long getLastMessageTime();

    /** 未读条数. */
    public abstract long getUnreadNum();

    /** 打开这一行对应的页面. */
    public abstract void open(Context context);

    @Override
    public int compareTo(ConversationItem another) {
        long mine = getLastMessageTime();
        long other = another.getLastMessageTime();
        if (mine == other) {
            return 0;
        }
        return mine > other ? -1 : 1;
    }
}
