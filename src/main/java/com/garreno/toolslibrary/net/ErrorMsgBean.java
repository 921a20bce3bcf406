/*
 * Error code and message prepared for display and fixed at construction; the two-argument
 * constructor leaves special false, and BaseObserver.onErrorShow returns without showing anything
 * when special is true.
 */
package com.garreno.toolslibrary.net;

/**
 * 由 ErrorMsgConverter 转换后的错误信息
 */
public class ErrorMsgBean {

    private int errorCode;
    private String errorMsg;
    /**
     * 为 true 时表示已被特殊处理，调用方不再做常规的错误展示
     */
    private boolean special;

    public ErrorMsgBean(int errorCode, String errorMsg) {
        this(errorCode, errorMsg, false);
    }

    public ErrorMsgBean(int errorCode, String errorMsg, boolean special) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.special = special;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSpecial() {
        return special;
    }
}
