/*
 * Adds a timestamp, the platform, the app version and an MD5 signature to each outgoing GET query
 * or POST body, then passes the request on. intercept copies the existing parameters into a map
 * and adds the three sign fields to both the map and the rebuilt request. It then calls getSign,
 * which uses formatUrlMap to build a sorted, URL-encoded key=value string, appends the fixed key
 * and hashes the result. The signature goes in as sign_key after the other fields, so it is not
 * itself signed.
 */
package com.garreno.toolslibrary.net;

import android.text.TextUtils;

import com.garreno.toolslibrary.utils.Md5Utils;
import com.garreno.toolslibrary.utils.PhoneUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 *
 *请求签名拦截器
 *
 */

public class SignHeaderInterceptor implements Interceptor {

    /** 签名密钥.  */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /** 请求方法，GET.  */
    private static final String METHOD_GET = "GET";
    /** 请求方法，POST.  */
    private static final String METHOD_POST = "POST";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        if (METHOD_GET.equals(request.method())) {
            //对get请求参数进行重新签名
            HttpUrl urlOld = urlBuilder.build();
            Set<String> keySet = urlOld.queryParameterNames();
            Map<String, String> params = new HashMap<>();// 获取原来所有参数 重新签名
            for (String key : keySet) {
                String value = urlOld.queryParameter(key);
                params.put(key, value == null ? "" : value.trim()); // 原有key/value
                // Each existing parameter is rewritten with its trimmed value, so the sent query
                // matches the signed map. A key with no value stays valueless in the URL but is
                // signed as an empty string. For a repeated key, only the first value is kept.
                urlBuilder.setEncodedQueryParameter(key, value == null ? null : value.trim());
            }
            // The same timestamp string is used in the map and in the URL, so the signed and the
            // sent values match.
            String timestamp = System.currentTimeMillis() + "";
            params.put("sign_timestamp", timestamp);
            params.put("sign_platform", "android");
            params.put("sign_version", PhoneUtils.getAppVersionName());
            urlBuilder.addEncodedQueryParameter("sign_timestamp", timestamp);
            urlBuilder.addEncodedQueryParameter("sign_platform", "android");
            urlBuilder.addEncodedQueryParameter("sign_version", PhoneUtils.getAppVersionName());
            String signGet = getSign(params);// 重新签名原有参数
            urlBuilder.addEncodedQueryParameter("sign_key", signGet); // 添加新签名
            requestBuilder.url(urlBuilder.build()); // 给 Request 重新添加 URL
        } else if (METHOD_POST.equals(request.method())) {
            //对post请求参数进行重新签名
            FormBody.Builder builderForm = new FormBody.Builder(); // 重建 请求参数
            Map<String, String> objPost = new HashMap<>();
            // Form bodies and bodies of zero length are rebuilt as a form body. A null body
            // matches neither branch, so that POST is forwarded unchanged.
            if (request.body() instanceof FormBody || (request.body() instanceof RequestBody && request.body().contentLength() == 0)) {

                if (request.body() instanceof FormBody && request.body() != null) {
                    FormBody formBodyOld = (FormBody) request.body();
                    for (int i = 0; i < formBodyOld.size(); i++) {
                        builderForm.addEncoded(formBodyOld.encodedName(i), formBodyOld.encodedValue(i));
                        objPost.put(formBodyOld.name(i), formBodyOld.value(i)+"");
                    }
                }
                String timestamp = System.currentTimeMillis() + "";
                objPost.put("sign_timestamp", timestamp);
                objPost.put("sign_platform", "android");
                objPost.put("sign_version", PhoneUtils.getAppVersionName());
                builderForm.addEncoded("sign_timestamp", timestamp);
                builderForm.addEncoded("sign_platform", "android");
                builderForm.addEncoded("sign_version", PhoneUtils.getAppVersionName());
                // The signature covers the original form fields plus the three sign fields and is
                // appended last.
                builderForm.addEncoded("sign_key", getSign(objPost));// 重新签名( 原有参数+新添加参数 )
                requestBuilder.post(builderForm.build()); // 给 Request 重新设置 POST


            } else if (request.body() instanceof MultipartBody) {
                MultipartBody multipartBodyOld = (MultipartBody) request.body();
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // The original parts are copied as they are but never put into objPost, so here
                // the signature covers only the three sign fields.
                List<MultipartBody.Part> parts = multipartBodyOld.parts();
                if (parts != null && parts.size() > 0) {
                    for (MultipartBody.Part part : parts) {
                        multipartBuilder.addPart(part);
                    }
                }

                String timestamp = System.currentTimeMillis() + "";
                objPost.put("sign_timestamp", timestamp);
                objPost.put("sign_platform", "android");
                objPost.put("sign_version", PhoneUtils.getAppVersionName());
                multipartBuilder.addFormDataPart("sign_timestamp", timestamp);
                multipartBuilder.addFormDataPart("sign_platform", "android");
                multipartBuilder.addFormDataPart("sign_version", PhoneUtils.getAppVersionName());

                String signPost = getSign(objPost);// 重新签名( 原有参数+新添加参数 )
                multipartBuilder.addFormDataPart("sign_key", signPost); // 添加新签名
                requestBuilder.post(multipartBuilder.build());// 给 Request 重新添加 POST
            }
        }
        // For methods other than GET and POST, the builder is just a copy of the original request.
        return chain.proceed(requestBuilder.build());// 生成新的 Request
    }

    /**
     * 生成签名.
     *
     * @param params 请求参数
     * @return 加密字符串
     */
    public static String getSign(final Map<String, String> params) {
        final String encryptSplit = "&";

        // For example, {sign_platform=android, a=1 2} becomes a=1+2&sign_platform=android, and
        // then &key= plus the key is appended.
        String url = formatUrlMap(params, true, false);
        url += (encryptSplit + "key=" + SIGN_KEY);


        // An empty map gives an empty string, so the joined text starts with the separator;
        // dropping it leaves only key=... to be hashed.
        if (url.startsWith("&")) {
            url = url.substring(1, url.length());
        }
        url = Md5Utils.encrypt(url);
        // The digest text from Md5Utils is uppercased before it is used as sign_key.
        return url.toUpperCase();
    }

    /**
     * 格式化url参数.
     *
     * @param paraMap 参数
     * @param urlEncode 是否编码
     * @param keyToLower 是否小写
     * @return 格式化后的参数串，出错时为 null
     */
    public static String formatUrlMap(final Map<String, String> paraMap,
                                      final boolean urlEncode,
                                      final boolean keyToLower) {
        final String encode = "utf-8";
        final String encryptSplit = "&";
        final String equal = "=";

        String buff;
        try {
            List<Map.Entry<String, String>> infoIds =
                    new ArrayList<>(paraMap.entrySet());
            // 对key键值按字典升序排序
            Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1,
                                   Map.Entry<String, String> o2) {
                    // Plain String ordering by UTF-16 code unit, so the order is case-sensitive
                    // and uppercase keys sort before lowercase ones.
                    return (o1.getKey()).toString().compareTo(o2.getKey());
                }
            });
            final StringBuilder buf = new StringBuilder();
            for (Map.Entry<String, String> item : infoIds) {
                // Entries with a null or empty key are skipped and never reach the signed string.
                if (!TextUtils.isEmpty(item.getKey())) {
                    String key = item.getKey();
                    String val = item.getValue();
                    if (urlEncode) {
                        // Values are form-encoded as UTF-8, which turns spaces into + and
                        // non-ASCII characters into percent escapes.
                        val = URLEncoder.encode(val, encode);
                    }

                    if (keyToLower) {
                        buf.append(key.toLowerCase() + equal + val);
                    } else {
                        buf.append(key + equal + val);
                    }
                    buf.append(encryptSplit);
                }
            }
            buff = buf.toString();
            if (!buff.isEmpty()) {
                // Removes the separator that was appended after the last pair.
                buff = buff.substring(0, buff.length() - 1);
            }
        } catch (Exception e) {
            // Any failure, such as an encoding error, makes the whole result null rather than a
            // partial string.
            return null;
        }
        return buff;
    }
}
