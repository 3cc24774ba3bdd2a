/* Stand-in for the Hyphenate (Easemob) chat SDK (com.hyphenate, its native libraries cannot load here): only the members this app calls, backed by the in-memory message service of the Tencent IM stand-in (com.tencent.imsdk.TIMManager). */
package com.hyphenate;

/** Outcome of a chat call. */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
