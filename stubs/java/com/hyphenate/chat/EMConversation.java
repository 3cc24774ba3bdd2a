/* Stand-in for the Hyphenate (Easemob) chat SDK (com.hyphenate, its native libraries cannot load here): only the members this app calls, backed by the in-memory message service of the Tencent IM stand-in (com.tencent.imsdk.TIMManager). */
package com.hyphenate.chat;

import com.tencent.imsdk.TIMConversation;

/** A conversation of the logged-in user, read through the Tencent stand-in's conversation. */
public class EMConversation {

    private final TIMConversation conversation;

    EMConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** The group id, or the peer user of a one-to-one conversation. */
    public String conversationId() {
        return conversation.getPeer();
    }

    /** How many messages from others came after the user last read this conversation. */
    public int getUnreadMsgCount() {
        return (int) conversation.getUnreadMessageNum();
    }

    public void markAllMessagesAsRead() {
        conversation.setReadMessage();
    }
}
