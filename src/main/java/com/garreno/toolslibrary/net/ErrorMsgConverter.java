package com.garreno.toolslibrary.net;

/**
 * 错误消息转换接口
 */

public interface ErrorMsgConverter {
    //isHttpError ：false后台返回的错误 true：网络错误
    ErrorMsgBean converterError(int httpCode, String errorStr, boolean isHttpError);
}
