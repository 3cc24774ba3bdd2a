/*
 * Sends every app request through one Volley RequestQueue that uses HttpURLConnection. All entry
 * points lead to the private send, which rewrites the url with resolveUrl and, for GET, moves the
 * params into the query string. send then queues a GsonRequest. GsonRequest writes either a form
 * body or a JSON bean body, and parses the reply into the response class with JsonUtils. Success
 * and failure both go to the caller's ResponseListener. Cookies are handled by the process-wide
 * CookieHandler that the constructor installs, so HttpURLConnection sends and stores them without
 * any code here.
 */
package com.mimedex.hxxt.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.net.cookie.store.AppCookieStore;
import com.mimedex.hxxt.util.JsonUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用的网络客户端 (Volley). 两种请求形式:
 * 参数形式 (url, 响应类, Map 参数, 回调): get* 用 GET 查询串, 其余用 POST 表单;
 * 请求体形式 (url, 请求 bean, 响应类, 回调): POST JSON.
 * 会话 cookie 由 AppCookieStore 保存. 设置了服务器根地址时, 每个 url 的协议和主机换成它, 路径不变.
 */
public class HttpRequester {
    /** 服务器根地址 (协议://主机:端口) 的系统属性名; 为空时 url 原样发出. */
    public static final String SERVER_ROOT_PROPERTY = "hxxt.server.root";

    private static HttpRequester sInstance;
    /**
     * Read from the system property once, when the class loads; setServerRoot can replace it
     * later, and null becomes "".
     */
    private static String sServerRoot = System.getProperty(SERVER_ROOT_PROPERTY, "");

    private final RequestQueue mQueue;

    private HttpRequester(Context context) {
        Context app = context.getApplicationContext();
        // Installs the persistent cookie manager only when the process default is not already a
        // CookieManager, so an existing manager is kept.
        if (!(CookieHandler.getDefault() instanceof java.net.CookieManager)) {
            CookieHandler.setDefault(new java.net.CookieManager(new AppCookieStore(app), CookiePolicy.ACCEPT_ALL));
        }
        // HurlStack (HttpURLConnection) directly: Volley.newRequestQueue also links the old Apache client
        mQueue = new RequestQueue(new DiskBasedCache(new File(app.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        // Starts the queue's cache and network dispatcher threads; requests added before this
        // would not run.
        mQueue.start();
    }

    /**
     * Only the first call's context is used, reduced to its application context; contexts passed
     * in later calls are ignored.
     */
    public static synchronized HttpRequester getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HttpRequester(context);
        }
        return sInstance;
    }

    public static HttpRequester getInstance() {
        return getInstance(AppApplication.getInstance());
    }

    /**
     * All of the static factories below return the same singleton.
     */
    public static HttpRequester with(Context context) {
        return getInstance(context);
    }

    public static HttpRequester from(Context context) {
        return getInstance(context);
    }

    public static HttpRequester init(Context context) {
        return getInstance(context);
    }

    public static HttpRequester get(Context context) {
        return getInstance(context);
    }

    public static HttpRequester get() {
        return getInstance();
    }

    public static HttpRequester getDefault() {
        return getInstance();
    }

    public static HttpRequester instance() {
        return getInstance();
    }

    public static void setServerRoot(String root) {
        sServerRoot = root == null ? "" : root;
    }

    public static String getServerRoot() {
        return sServerRoot;
    }

    /**
     * 设置了服务器根地址时, 把 url 的协议和主机换成它, 保留路径和查询串.
     */
    public static String resolveUrl(String url) {
        // The url is returned unchanged when no root is set, when it is null, or when it has no
        // scheme separator.
        if (TextUtils.isEmpty(sServerRoot) || url == null || !url.contains("://")) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String rest = url.substring(url.indexOf("://") + 3);
        int slash = rest.indexOf('/');
        // Takes everything from the first slash after the host, including the query. For example,
        // "host/api/list?page=1" keeps "/api/list?page=1", and a bare "host" becomes "/".
        String path = slash < 0 ? "/" : rest.substring(slash);
        // One trailing slash on the root is dropped, so the root plus a path starting with "/"
        // never gives a double slash.
        String root = sServerRoot.endsWith("/") ? sServerRoot.substring(0, sServerRoot.length() - 1) : sServerRoot;
        // Uri is used only to check that a host was parsed; without a host the url is sent as
        // given.
        return uri.getHost() == null ? url : root + path;
    }

    public RequestQueue getRequestQueue() {
        return mQueue;
    }

    /**
     * 发送一个请求. first 是响应类时为参数形式 (second 是 Map 参数或 null); 否则 first 是请求 bean, second 是响应类.
     */
    @SuppressWarnings("unchecked")
    public <T> void request(String url, Object first, Object second, ResponseListener<T> listener) {
        // A Class as first argument means the parameter form, sent as a POST form. Anything else
        // is the bean form: first is serialised to a JSON body and second is the response class.
        if (first instanceof Class) {
            send(Request.Method.POST, url, (Class<T>) first, null, (Map<String, String>) second, listener);
        } else {
            send(Request.Method.POST, url, (Class<T>) second, first, null, listener);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void get(String url, Object first, Object second, ResponseListener<T> listener) {
        if (first instanceof Class) {
            send(Request.Method.GET, url, (Class<T>) first, null, (Map<String, String>) second, listener);
        } else {
            // Only the parameter form becomes a GET; the bean form is still sent as a POST.
            send(Request.Method.POST, url, (Class<T>) second, first, null, listener);
        }
    }

    /**
     * This and every alias below go through request, so they always send POST.
     */
    public <T> void post(String url, Object first, Object second, ResponseListener<T> listener) {
        request(url, first, second, listener);
    }

    public <T> void send(String url, Object first, Object second, ResponseListener<T> listener) {
        request(url, first, second, listener);
    }

    public <T> void sendRequest(String url, Object first, Object second, ResponseListener<T> listener) {
        request(url, first, second, listener);
    }

    public <T> void requestWithParams(String url, Object first, Object second, ResponseListener<T> listener) {
        request(url, first, second, listener);
    }

    public <T> void sendParamsRequest(String url, Object first, Object second, ResponseListener<T> listener) {
        request(url, first, second, listener);
    }

    public <T> void postParams(String url, Object first, Object second, ResponseListener<T> listener) {
        request(url, first, second, listener);
    }

    public <T> void requestWithBody(String url, Object first, Object second, ResponseListener<T> listener) {
        request(url, first, second, listener);
    }

    public <T> void requestBody(String url, Object first, Object second, ResponseListener<T> listener) {
        request(url, first, second, listener);
    }

    public <T> void requestWithBean(String url, Object first, Object second, ResponseListener<T> listener) {
        request(url, first, second, listener);
    }

    public <T> void submit(String url, Object first, Object second, ResponseListener<T> listener) {
        request(url, first, second, listener);
    }

    private <T> void send(int method, String url, Class<T> cls, Object body, Map<String, String> params,
                          ResponseListener<T> listener) {
        String target = resolveUrl(url);
        // For GET, params are appended to the query string. They are then set to null so the
        // request carries no form body.
        if (method == Request.Method.GET && params != null && !params.isEmpty()) {
            Uri.Builder builder = Uri.parse(target).buildUpon();
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
            target = builder.build().toString();
            params = null;
        }
        GsonRequest<T> request = new GsonRequest<>(method, target, cls, body, params, listener);
        // Responses are never cached on disk.
        request.setShouldCache(false);
        // 15 second timeout with zero retries, so a timeout or failure reaches the listener once
        // and the request is never sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        mQueue.add(request);
    }

    /**
     * 把响应的 JSON 按响应类解析 (util.JsonUtils 的 Gson).
     */
    private static class GsonRequest<T> extends Request<T> {
        /**
         * mBody and mParams are never both set by send: the bean form has only mBody, and the
         * parameter form has only mParams, or neither for GET.
         */
        private final Class<T> mClass;
        private final Object mBody;
        private final Map<String, String> mParams;
        private final ResponseListener<T> mListener;

        GsonRequest(int method, String url, Class<T> cls, Object body, Map<String, String> params,
                    ResponseListener<T> listener) {
            // The listener is also Volley's error listener, so network, HTTP and parse errors all
            // reach its onErrorResponse.
            super(method, url, listener);
            mClass = cls;
            mBody = body;
            mParams = params;
            mListener = listener;
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            // Returns an empty map instead of null; with no entries, Volley's default getBody
            // writes no form body.
            return mParams == null ? new HashMap<String, String>() : mParams;
        }

        @Override
        public String getBodyContentType() {
            // JSON content type only for the bean form; otherwise Volley's form content type is
            // used.
            return mBody != null ? "application/json; charset=utf-8" : super.getBodyContentType();
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            if (mBody != null) {
                try {
                    // The bean is serialised with JsonUtils and sent as UTF-8 bytes.
                    // AuthFailureError is the only checked exception getBody may throw, so the
                    // encoding error is wrapped in it.
                    return JsonUtils.toJson(mBody).getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new AuthFailureError(e.getMessage());
                }
            }
            return super.getBody();
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // Uses the charset from the Content-Type header, and UTF-8 when the header has
                // none.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                // A null cache entry means nothing from this response is cached.
                return Response.success(JsonUtils.fromJson(json, mClass), null);
            } catch (Exception e) {
                // Any exception from decoding or Gson becomes a ParseError, which is delivered to
                // onErrorResponse.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            if (mListener != null) {
                mListener.onResponse(response);
            }
        }
    }
}
