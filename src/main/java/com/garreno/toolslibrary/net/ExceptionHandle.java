/*
 * Maps any request failure to one ResponeThrowable carrying a numeric code and a user-facing
 * message. Backend errors keep the server's code and text, HTTP errors keep the status code, and
 * known parse, connection, certificate, timeout and host failures get the fixed codes below.
 * Anything else becomes UNKNOWN.
 */
package com.garreno.toolslibrary.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * 异常处理：把请求中出现的各种异常统一转换成 ResponeThrowable(code, message)
 */
public class ExceptionHandle {

    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * 网络错误
     */
    public static final int NETWORD_ERROR = 1002;
    /**
     * 证书出错
     */
    public static final int SSL_ERROR = 1005;
    /**
     * 连接超时
     */
    public static final int TIMEOUT_ERROR = 1006;

    /**
     * Checks run from top to bottom and the first matching type wins; a null argument fails every
     * instanceof and yields UNKNOWN.
     */
    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof ServerException) {
            // 后台返回的错误：code 和 msg 都来自服务器
            ServerException resultException = (ServerException) e;
            ex = new ResponeThrowable(resultException, resultException.code);
            ex.message = resultException.msg;
        } else if (e instanceof HttpException) {
            // http 状态码错误，code 为 http 状态码
            HttpException httpException = (HttpException) e;
            // For example, a 404 response gives code 404 with the generic network message.
            ex = new ResponeThrowable(e, httpException.code());
            ex.message = "网络错误";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ResponeThrowable(e, PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException) {
            // A refused connection and an unresolvable host share NETWORD_ERROR and differ only in
            // their message.
            ex = new ResponeThrowable(e, NETWORD_ERROR);
            ex.message = "连接失败";
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e, SSL_ERROR);
            ex.message = "证书验证失败";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, TIMEOUT_ERROR);
            ex.message = "连接超时";
        } else if (e instanceof UnknownHostException) {
            ex = new ResponeThrowable(e, NETWORD_ERROR);
            ex.message = "网络不可用";
        } else {
            ex = new ResponeThrowable(e, UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }

    /**
     * 转换后的异常
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        /**
         * A separate public field: getMessage() still comes from the wrapped cause through
         * super(throwable), so callers read this field instead.
         */
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }

    /**
     * 后台返回 code 不为成功时抛出的异常
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String msg;

        public ServerException(int code, String msg) {
            // Passing msg to super as well makes getMessage() return the same text as the msg
            // field.
            super(msg);
            this.code = code;
            this.msg = msg;
        }
    }
}
