/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, its native library cannot load here): only the members this app calls, backed by the small in-memory message service in TIMManager. */
package com.tencent.imsdk;

import java.util.List;

/**
 * One user's view of a conversation: a one-to-one chat with a peer user, a group chat (the peer is
 * the group id) or the user's system notices. Get it from {@link TIMManager#getConversation}.
 */
public class TIMConversation {

    /** The user whose view this is; empty when nobody was logged in. */
    private final String owner;
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    String getOwner() {
        return owner;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Stores the message in this conversation as sent by the logged-in user, answers it through
     * the callback, then hands it to the message listeners. Fails when this is not the logged-in
     * user's conversation, for system conversations, and for an empty or already sent message.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        // The callback and listeners run before sendMessage returns, unlike the Tencent SDK, which
        // sends over the network and calls back later.
        TIMManager.getInstance().send(this, msg, callback);
    }

    /**
     * Answers up to count messages sent before last (the latest ones when last is null), newest
     * first.
     */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        TIMManager.getInstance().history(this, count, last, callback);
    }

    /** How many messages from others came after the owner last read this conversation. */
    public long getUnreadMessageNum() {
        return TIMManager.getInstance().unreadCount(this);
    }

    /** Marks every message of this conversation as read by its owner. */
    public void setReadMessage() {
        TIMManager.getInstance().markRead(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TIMConversation)) {
            return false;
        }
        TIMConversation other = (TIMConversation) o;
        return owner.equals(other.owner) && type == other.type && peer.equals(other.peer);
    }

    @Override
    public int hashCode() {
        return (owner.hashCode() * 31 + type.hashCode()) * 31 + peer.hashCode();
    }
}
