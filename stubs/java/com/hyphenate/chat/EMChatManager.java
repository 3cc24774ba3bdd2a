/* Stand-in for the Hyphenate (Easemob) chat SDK (com.hyphenate, its native libraries cannot load here): only the members this app calls, backed by the in-memory message service of the Tencent IM stand-in (com.tencent.imsdk.TIMManager). */
package com.hyphenate.chat;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

/** Looks up the logged-in user's conversations. */
public class EMChatManager {

    EMChatManager() {
    }

    /**
     * The logged-in user's conversation whose id (group id or peer user) is id: a group one if the
     * user has it, else a one-to-one one; null when the user has neither.
     */
    public EMConversation getConversation(String id) {
        if (id == null) {
            return null;
        }
        TIMConversation found = null;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (id.equals(conversation.getPeer())) {
                switch (conversation.getType()) {
                    case Group:
                        return new EMConversation(conversation);
                    case C2C:
                        found = conversation;
                        break;
                    default:
                        break;
                }
            }
        }
        return found != null ? new EMConversation(found) : null;
    }
}
