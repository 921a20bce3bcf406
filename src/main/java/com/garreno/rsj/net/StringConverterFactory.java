/*
 * Plugs into Retrofit so String bodies pass through unchanged in both directions. For any other
 * type both methods return null, which makes Retrofit ask the next registered factory. It must
 * therefore be added before any JSON converter that would also accept String.
 */
package com.garreno.rsj.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 把响应体原样转成 String, 把 String 参数原样作为请求体(text/plain)。其他类型交给别的 Converter。
 */
public class StringConverterFactory extends Converter.Factory {

    /**
     * Content type sent with every String request body, with UTF-8 as the charset.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    private StringConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // The finally block closes the body even if reading it throws, which releases
                    // the underlying connection.
                    try {
                        return value.string();
                    } finally {
                        value.close();
                    }
                }
            };
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) throws IOException {
                    // Encodes the string with the charset named in MEDIA_TYPE, UTF-8.
                    return RequestBody.create(MEDIA_TYPE, value);
                }
            };
        }
        return null;
    }
}
