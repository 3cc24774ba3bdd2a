/*
 * Volley JSON request that always POSTs, is never cached, and is sent to the url as rewritten by
 * HttpRequester.resolveUrl.
 */
package com.mimedex.hxxt.net;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * POST 一个 JSON 对象并返回 JSON 对象的请求; url 按服务器根地址设置改写, cookie 由 HttpRequester 的仓库带上.
 */
public class PostJsonRequest extends JsonObjectRequest {

    public PostJsonRequest(String url, JSONObject body, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        // resolveUrl runs once, when the request is built; a server root set later does not change
        // this request.
        super(Method.POST, HttpRequester.resolveUrl(url), body, listener, errorListener);
        setShouldCache(false);
    }
}
