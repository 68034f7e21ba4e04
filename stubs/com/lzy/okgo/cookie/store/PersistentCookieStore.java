/*
 * Replacement for OkGo's cookie store (com.lzy.okgo), written for this project from its callers.
 * It keeps the cookies for as long as the app runs.
 */
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore {
    /**
     * Memory only, unlike OkGo's own store, which also writes the cookies to SharedPreferences.
     */
    private final Map<String, Cookie> cookies = new ConcurrentHashMap<>();

    /** A cookie replaces the one of the same name and domain. */
    public void saveCookie(HttpUrl url, Cookie cookie) {
        cookies.put(cookie.domain() + ";" + cookie.name(), cookie);
    }

    /** The unexpired cookies that go with a request to that url. */
    public List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : cookies.values()) {
            if (cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
