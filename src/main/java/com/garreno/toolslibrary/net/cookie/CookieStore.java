/*
 * Defines the operations a cookie store offers, keyed by HttpUrl: add, look up, list all, remove
 * one or clear.
 */
package com.garreno.toolslibrary.net.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 说明:Wrapper for Cookie actual Store API
 */
public interface CookieStore {
    void add(HttpUrl uri, List<Cookie> cookies);

    List<Cookie> get(HttpUrl uri);

    boolean removeAll();

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);
}
