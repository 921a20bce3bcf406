/*
 * Makes an OkHttp Cookie serializable by writing its fields by hand and rebuilding an equivalent
 * Cookie when it is read back. Both cookie fields are transient, so writeObject and readObject
 * define the whole stream format, and getCookie returns the rebuilt cookie when there is one, else
 * the wrapped one.
 */
package com.garreno.toolslibrary.net.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 说明:几乎将cookie的属性全部序列化
 */
public class SerializableHttpCookie implements Serializable {

    private static final long serialVersionUID = 6374381323722046732L;
    private final transient Cookie cookie;
    /**
     * Set only by readObject; on a deserialized instance the final cookie field stays null, which
     * is why getCookie prefers this one.
     */
    private transient Cookie clientCookie;

    public SerializableHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    //把自己流化进去
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    //反流化得到cookie
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String n;
        String v;
        long eA;
        String d;
        String p;
        boolean isS;
        boolean isHO;
        boolean isHD;
        // Reads must follow the exact write order: name, value, expiry, domain, path, then the
        // secure, httpOnly, hostOnly and persistent flags.
        n = (String) in.readObject();
        v = (String) in.readObject();
        eA = in.readLong();
        d = (String) in.readObject();
        p = (String) in.readObject();
        isS = in.readBoolean();
        isHO = in.readBoolean();
        isHD = in.readBoolean();
        // persistent flag is read but not used
        in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(n).value(v).expiresAt(eA);
        // A host-only cookie is rebuilt with hostOnlyDomain so it keeps matching just its exact
        // host; otherwise domain lets it match subdomains too.
        builder = isHD ? builder.hostOnlyDomain(d) : builder.domain(d);
        builder = builder.path(p);
        builder = isS ? builder.secure() : builder;
        builder = isHO ? builder.httpOnly() : builder;
        clientCookie = builder.build();
    }
}
