/*
 * Adapter for Volley callbacks that has empty defaults, so a subclass overrides only the callbacks
 * it needs.
 */
package com.mimedex.hxxt.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 网络请求回调: 成功时 onResponse 交给 handleResponse, 子类重写其一; 失败时 onErrorResponse.
 */
public abstract class ResponseListener<T> implements Response.Listener<T>, Response.ErrorListener {

    @Override
    public void onResponse(T response) {
        handleResponse(response);
    }

    public void handleResponse(T response) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
