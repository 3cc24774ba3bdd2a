/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, its native library cannot load here): only the members this app calls, backed by the small in-memory message service in TIMManager. */
package com.tencent.imsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The in-memory message service. It keeps the logged-in user, every conversation's messages (one
 * store for the whole process, so users who log in one after another see each other's messages),
 * each user's list of conversations and how far each user has read each of them.
 *
 * A one-to-one message lands in both users' lists. A group message is stored under the group id
 * and counts for every user who has that group conversation. Unread counts go up for messages
 * from others and are cleared by {@link TIMConversation#setReadMessage()}. Callbacks and listeners
 * run on the calling thread, before the call returns.
 */
public class TIMManager {

    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager INSTANCE = new TIMManager();

    private Context context;
    private String loginUser = "";
    private long nextSeq = 1;
    /** Every conversation's messages, oldest first, by conversation key. */
    private final Map<String, List<TIMMessage>> messages = new HashMap<String, List<TIMMessage>>();
    /** Each user's conversations in the order they were first opened or reached, by conversation key. */
    private final Map<String, LinkedHashMap<String, TIMConversation>> conversations =
            new HashMap<String, LinkedHashMap<String, TIMConversation>>();
    /** Per user and conversation key: how many of the conversation's messages the user has read. */
    private final Map<String, Map<String, Integer>> readCounts = new HashMap<String, Map<String, Integer>>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<TIMMessageListener>();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Must come before {@link #login}. */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /**
     * Makes identifier the logged-in user (replacing any other). There is no account server here,
     * so any non-empty identifier and userSig are accepted.
     */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        // The Tencent SDK checks the userSig with its server and calls back later; here the answer
        // comes before login returns.
        int code = 0;
        String desc = null;
        synchronized (this) {
            if (context == null) {
                code = ERR_NOT_INITIALIZED;
                desc = "IM is not initialised: call init(Context) first";
            } else if (identifier == null || identifier.length() == 0 || userSig == null || userSig.length() == 0) {
                code = ERR_INVALID_PARAMETERS;
                desc = "identifier and userSig must not be empty";
            } else {
                loginUser = identifier;
            }
        }
        if (callback != null) {
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, desc);
            }
        }
    }

    /** Logs the current user out; the stored messages stay for the next login. */
    public void logout(TIMCallBack callback) {
        synchronized (this) {
            loginUser = "";
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The logged-in user, or "" when nobody is logged in. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    /**
     * The logged-in user's conversation of this type with this peer (a user id for C2C, a group id
     * for Group), added to the user's conversation list if it is new. When nobody is logged in the
     * conversation belongs to no one and cannot send. Null when type is null.
     */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        if (type == null) {
            return null;
        }
        return view(loginUser, type, peer == null ? "" : peer, loginUser.length() > 0);
    }

    /** The logged-in user's conversations, in the order they were first opened or reached. */
    public synchronized List<TIMConversation> getConversationList() {
        LinkedHashMap<String, TIMConversation> own = conversations.get(loginUser);
        if (own == null) {
            return new ArrayList<TIMConversation>();
        }
        return new ArrayList<TIMConversation>(own.values());
    }

    /**
     * Removes the conversation from the logged-in user's list and marks its messages read, so if
     * it comes back only later messages count. The messages stay for the other users in it.
     * Answers whether it was in the list.
     */
    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        if (type == null || loginUser.length() == 0) {
            return false;
        }
        TIMConversation conversation = new TIMConversation(loginUser, type, peer == null ? "" : peer);
        markRead(conversation);
        LinkedHashMap<String, TIMConversation> own = conversations.get(loginUser);
        return own != null && own.remove(key(loginUser, conversation.getType(), conversation.getPeer())) != null;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    private static String key(String owner, TIMConversationType type, String peer) {
        switch (type) {
            case Group:
                return "G\n" + peer;
            case C2C:
                return owner.compareTo(peer) <= 0 ? "C\n" + owner + "\n" + peer : "C\n" + peer + "\n" + owner;
            default:
                return "S\n" + owner;
        }
    }

    /** The owner's conversation, taken from the owner's list or made; added to the list if asked. */
    private TIMConversation view(String owner, TIMConversationType type, String peer, boolean addToList) {
        if (owner.length() == 0) {
            return new TIMConversation(owner, type, peer);
        }
        String key = key(owner, type, peer);
        LinkedHashMap<String, TIMConversation> own = conversations.get(owner);
        TIMConversation found = own != null ? own.get(key) : null;
        if (found != null) {
            return found;
        }
        TIMConversation made = new TIMConversation(owner, type, peer);
        if (addToList) {
            if (own == null) {
                own = new LinkedHashMap<String, TIMConversation>();
                conversations.put(owner, own);
            }
            own.put(key, made);
        }
        return made;
    }

    void send(TIMConversation conversation, TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        int code = 0;
        String desc = null;
        synchronized (this) {
            String owner = conversation.getOwner();
            if (owner.length() == 0 || !owner.equals(loginUser)) {
                code = ERR_NOT_LOGGED_IN;
                desc = "not logged in as the owner of this conversation";
            } else if (conversation.getType() == TIMConversationType.System) {
                code = ERR_INVALID_PARAMETERS;
                desc = "system conversations cannot be sent to";
            } else if (conversation.getPeer().length() == 0) {
                code = ERR_INVALID_PARAMETERS;
                desc = "the conversation has no peer";
            } else if (msg == null || msg.getElementCount() == 0) {
                code = ERR_INVALID_PARAMETERS;
                desc = "the message has no elements";
            } else if (msg.conversationKey != null) {
                code = ERR_INVALID_PARAMETERS;
                desc = "the message was already sent";
            } else {
                String key = key(owner, conversation.getType(), conversation.getPeer());
                msg.sender = owner;
                msg.conversationType = conversation.getType();
                msg.target = conversation.getPeer();
                msg.conversationKey = key;
                msg.seq = nextSeq++;
                msg.setTimestamp(System.currentTimeMillis() / 1000);
                List<TIMMessage> list = messages.get(key);
                if (list == null) {
                    list = new ArrayList<TIMMessage>();
                    messages.put(key, list);
                }
                list.add(msg);
                view(owner, conversation.getType(), conversation.getPeer(), true);
                if (conversation.getType() == TIMConversationType.C2C) {
                    view(conversation.getPeer(), TIMConversationType.C2C, owner, true);
                }
            }
        }
        if (code != 0) {
            if (callback != null) {
                callback.onError(code, desc);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(msg);
        }
        // Listeners get the sender's own message as well, unlike the Tencent SDK, which does not
        // pass a message sent from this device to its listeners.
        List<TIMMessage> delivered = Collections.singletonList(msg);
        for (TIMMessageListener listener : listeners) {
            if (listener.onNewMessages(delivered)) {
                break;
            }
        }
    }

    void history(TIMConversation conversation, int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> result = null;
        synchronized (this) {
            String owner = conversation.getOwner();
            if (owner.length() > 0 && owner.equals(loginUser)) {
                result = new ArrayList<TIMMessage>();
                List<TIMMessage> list = messages.get(key(owner, conversation.getType(), conversation.getPeer()));
                if (list != null) {
                    int end = list.size();
                    if (last != null) {
                        int at = list.indexOf(last);
                        end = at >= 0 ? at : 0;
                    }
                    for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                        result.add(list.get(i));
                    }
                }
            }
        }
        if (callback == null) {
            return;
        }
        if (result == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in as the owner of this conversation");
        } else {
            callback.onSuccess(result);
        }
    }

    synchronized long unreadCount(TIMConversation conversation) {
        String owner = conversation.getOwner();
        if (owner.length() == 0) {
            return 0;
        }
        String key = key(owner, conversation.getType(), conversation.getPeer());
        List<TIMMessage> list = messages.get(key);
        if (list == null) {
            return 0;
        }
        Map<String, Integer> read = readCounts.get(owner);
        Integer done = read != null ? read.get(key) : null;
        long unread = 0;
        for (int i = done != null ? done : 0; i < list.size(); i++) {
            if (!owner.equals(list.get(i).sender)) {
                unread++;
            }
        }
        return unread;
    }

    synchronized void markRead(TIMConversation conversation) {
        String owner = conversation.getOwner();
        if (owner.length() == 0) {
            return;
        }
        String key = key(owner, conversation.getType(), conversation.getPeer());
        List<TIMMessage> list = messages.get(key);
        Map<String, Integer> read = readCounts.get(owner);
        if (read == null) {
            read = new HashMap<String, Integer>();
            readCounts.put(owner, read);
        }
        read.put(key, list != null ? list.size() : 0);
    }

    /** The conversation a stored message belongs to, as the logged-in user sees it. */
    synchronized TIMConversation conversationOf(TIMMessage msg) {
        if (msg.conversationKey == null) {
            return null;
        }
        if (msg.conversationType == TIMConversationType.C2C) {
            if (loginUser.equals(msg.target)) {
                return view(loginUser, TIMConversationType.C2C, msg.sender, false);
            }
            return view(msg.sender, TIMConversationType.C2C, msg.target, false);
        }
        if (msg.conversationType == TIMConversationType.Group && loginUser.length() > 0) {
            return view(loginUser, TIMConversationType.Group, msg.target, false);
        }
        return view(msg.sender, msg.conversationType, msg.target, false);
    }
}
