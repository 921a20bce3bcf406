/*
 * Generic envelope for a response: code, msg and a payload of type T, filled through setters and
 * read through getters. isDataNormal is the only success test here and is true only when code
 * equals 1.
 */
package com.garreno.toolslibrary.net.basbean;

/**
 * 接口返回的统一格式：{"code": 1, "msg": "...", "data": ...}，code 为 1 表示成功
 */
public class BaseResultBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 返回是否成功（code == 1）
     */
    public boolean isDataNormal() {
        return code == 1;
    }
}
