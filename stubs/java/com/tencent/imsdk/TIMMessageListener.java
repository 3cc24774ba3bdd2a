/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, its native library cannot load here): only the members this app calls, backed by the small in-memory message service in TIMManager. */
package com.tencent.imsdk;

import java.util.List;

/**
 * Told of every message stored in a conversation of the logged-in user, the user's own sends
 * included (see {@link TIMMessage#isSelf()}). Returning true stops the messages from reaching the
 * listeners added after this one.
 */
public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> messages);
}
