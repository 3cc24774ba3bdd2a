/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, its native library cannot load here): only the members this app calls, backed by the small in-memory message service in TIMManager. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A message: its elements, and once sent, its sender, conversation and time. A message is sent
 * once; after that its elements are fixed.
 */
public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<TIMElem>();
    private long timestamp = System.currentTimeMillis() / 1000;

    /** Set by TIMManager when the message is stored; null before. */
    String sender;
    TIMConversationType conversationType;
    /** The group id, the user a one-to-one message went to, or the owner of a system notice. */
    String target;
    String conversationKey;
    long seq;

    /** Adds an element; answers 0 when added, 1 when the element is null or the message is sent. */
    public int addElement(TIMElem elem) {
        if (elem == null || conversationKey != null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elements.size();
    }

    /** The element at index i, or null when there is none. */
    public TIMElem getElement(int i) {
        if (i < 0 || i >= elements.size()) {
            return null;
        }
        return elements.get(i);
    }

    /** Seconds since 1970: when the message was sent, or created if it is not sent yet. */
    public long timestamp() {
        return timestamp;
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** The user who sent it; before it is sent, the logged-in user. */
    public String getSender() {
        return sender != null ? sender : TIMManager.getInstance().getLoginUser();
    }

    /** True when the logged-in user sent it (or is writing it). */
    public boolean isSelf() {
        return getSender().equals(TIMManager.getInstance().getLoginUser());
    }

    /** The conversation it belongs to, as seen by the logged-in user; null before it is sent. */
    public TIMConversation getConversation() {
        return TIMManager.getInstance().conversationOf(this);
    }
}
