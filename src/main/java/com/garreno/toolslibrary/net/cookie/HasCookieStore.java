/*
 * Lets an object expose the CookieStore it uses through one getter.
 */
package com.garreno.toolslibrary.net.cookie;

public interface HasCookieStore {
    CookieStore getCookieStore();
}
