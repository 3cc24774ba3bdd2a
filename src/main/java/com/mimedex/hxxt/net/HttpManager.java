/*
 * Older entry point that returns the same HttpRequester singleton.
 */
package com.mimedex.hxxt.net;

import android.content.Context;

/**
 * 旧的请求入口, 与 HttpRequester 是同一个客户端.
 */
public class HttpManager {

    public static HttpRequester getInstance(Context context) {
        return HttpRequester.getInstance(context);
    }
}
