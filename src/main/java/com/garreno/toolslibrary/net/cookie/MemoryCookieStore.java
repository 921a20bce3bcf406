/*
 * Keeps cookies in memory only, in one HashMap keyed by URL host and shared by every method;
 * lookups use the host alone, not path or expiry.
 */
package com.garreno.toolslibrary.net.cookie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {

    /**
     * key:HttpUrl host
     * value:当前Host对应匹配的Cookie List
     */
    private final HashMap<String, List<Cookie>> allCookies = new HashMap<String, List<Cookie>>();

    /**
     * Cookie添加到内存
     */
    public void add(HttpUrl uri, List<Cookie> cookies) {
        //在内存中时根据Uri找出对应的Cookie Store
        List<Cookie> cookiesStore = allCookies.get(uri.host());
        //如果为null时,直接存入新的Cookie列表
        if (cookiesStore != null) {
            //比较并移除新增的Cookie列表中在原始存在Cookie列表相同元素, 最终的结果意味着更新
            Iterator<Cookie> iCookie = cookies.iterator();
            // Replacement is by name only: each incoming cookie drops every stored cookie with
            // that name, then all incoming cookies are appended. Example: stored [a=1, b=2] plus
            // incoming [b=3, c=4] gives [a=1, b=3, c=4].
            Iterator<Cookie> iCookiesStore = cookiesStore.iterator();

            while (iCookie.hasNext()) {
                String ncName = iCookie.next().name();
                while (ncName != null && iCookiesStore.hasNext()) {
                    String ocName = iCookiesStore.next().name();
                    if (ocName != null) {
                        if (ncName.equals(ocName)) {
                            iCookiesStore.remove();
                        }
                    }
                }
                // 重新指向头部, 开启下一个最外层循环
                iCookiesStore = cookiesStore.iterator();
            }
            //将最新的CookieStore添加到内存中
            cookiesStore.addAll(cookies);
        } else {
            // The caller's list object itself becomes the stored list, so later add and remove
            // calls change it; it must therefore be mutable.
            allCookies.put(uri.host(), cookies);
        }
    }

    /**
     * 根据Host匹配对应的Cookie Store 并取出来
     */
    public List<Cookie> get(HttpUrl uri) {
        //在内存中根据Uri找出对于的Cookies
        List<Cookie> cookies = allCookies.get(uri.host());
        // An unknown host gets an empty list registered, so the result is never null and is the
        // live stored list.
        if (cookies == null) {
            cookies = new ArrayList<>();
            //将新建的cookies放入到内存中
            allCookies.put(uri.host(), cookies);
        }
        return cookies;
    }

    public boolean removeAll() {
        allCookies.clear();
        return true;
    }

    /**
     * 获取所有的Cookie
     */
    public List<Cookie> getCookies() {
        // Builds a fresh list of every host's cookies, so changing the result does not touch the
        // store.
        List<Cookie> cookies = new ArrayList<Cookie>();
        Iterator<String> iHost = allCookies.keySet().iterator();
        while (iHost.hasNext()) {
            List<Cookie> iCookie = allCookies.get(iHost.next());
            cookies.addAll(iCookie);
        }
        return cookies;
    }

    /**
     * 移除单独的Cookie
     */
    public boolean remove(HttpUrl uri, Cookie cookie) {
        List<Cookie> cookies = allCookies.get(uri.host());
        // Returns false when the cookie is null, the host has no list, or no equal cookie is
        // present; otherwise removes the first equal one.
        return cookie != null && cookies != null && cookies.remove(cookie);
    }
}
