/*
 * Wraps an in-memory store taken from a plain CookieManager, which does the URI matching. Every
 * add or remove is also written through to a private SharedPreferences file, one entry per domain
 * and cookie name. When the store is built, the saved entries are loaded back into memory.
 */
package com.mimedex.hxxt.net.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * 持久化的 cookie 仓库: 会话 cookie (jsessionid-app-fund) 保存在 SharedPreferences 里, 应用重启后仍然有效.
 */
public class AppCookieStore implements CookieStore {
    private static final String PREFS = "app_cookie_store";
    private static final String KEY_PREFIX = "cookie|";

    private final SharedPreferences prefs;
    /**
     * Lookups in get, getCookies and getURIs come only from this store, never from preferences.
     */
    private final CookieStore memory = new CookieManager().getCookieStore();

    public AppCookieStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Keys have the form "cookie|domain|name". A split limit of 3 gives the prefix, the domain
        // and the name, with any further "|" kept inside the name. Keys with fewer parts are
        // skipped.
        for (String key : prefs.getAll().keySet()) {
            String[] parts = key.split("\\|", 3);
            if (parts.length < 3) continue;
            // Only the value is saved, so a restored cookie gets path "/", version 0 and no
            // expiry, whatever attributes it had before.
            HttpCookie cookie = new HttpCookie(parts[2], prefs.getString(key, ""));
            cookie.setDomain(parts[1]);
            cookie.setPath("/");
            cookie.setVersion(0);
            memory.add(URI.create("http://" + parts[1] + "/"), cookie);
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        // A cookie without a domain takes the request host, so the saved key always has a domain.
        if (cookie.getDomain() == null) {
            cookie.setDomain(uri.getHost());
        }
        if (cookie.getPath() == null) {
            cookie.setPath("/");
        }
        memory.add(uri, cookie);
        String key = KEY_PREFIX + cookie.getDomain() + "|" + cookie.getName();
        // A cookie that has already expired, such as one the server sends to clear a value,
        // deletes its saved entry instead of writing it.
        if (cookie.hasExpired()) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, cookie.getValue()).apply();
        }
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return memory.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return memory.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        prefs.edit().remove(KEY_PREFIX + cookie.getDomain() + "|" + cookie.getName()).apply();
        return memory.remove(uri, cookie);
    }

    @Override
    public synchronized boolean removeAll() {
        // Clears the whole preferences file, which holds nothing but cookie entries.
        prefs.edit().clear().apply();
        return memory.removeAll();
    }
}
