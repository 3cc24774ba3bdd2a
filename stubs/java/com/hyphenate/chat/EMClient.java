/* Stand-in for the Hyphenate (Easemob) chat SDK (com.hyphenate, its native libraries cannot load here): only the members this app calls, backed by the in-memory message service of the Tencent IM stand-in (com.tencent.imsdk.TIMManager). */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/** The chat client: the same logged-in user and conversations as TIMManager. */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** The logged-in user, or "" when nobody is logged in. */
    public String getCurrentUser() {
        return TIMManager.getInstance().getLoginUser();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /**
     * Logs the user out of the message service. unbindToken asks to unbind the device's push
     * token; no push token is bound in this build, so there is none to unbind.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        // The callback runs before logout returns, unlike the Hyphenate SDK, where logout is
        // asynchronous and calls back later.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
