/*
 * Builds and caches the app's HTTP access. A lazily created singleton holds one OkHttpClient, with
 * timeouts, a token header and a signing interceptor, and shares it between two Retrofit service
 * proxies, Api and IMApi. Api is rebuilt from a URL passed to initApiRetrofitUrl, or from a stored
 * preference when it is first used or after setInstanceApiNull clears it. Static
 * ObservableTransformers run requests on the IO scheduler and deliver results on the Android main
 * thread. checkReuslt turns any BaseResultBean whose code is not 1, or whose data is missing when
 * data is required, into a ServerException error.
 */
package com.garreno.rsj.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.net.ExceptionHandle;
import com.garreno.toolslibrary.net.SignHeaderInterceptor;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.PreferenceUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求类
 */
public class RequestClient {
    private static final long DEFAULT_READ_TIMEOUT = 30;
    private static final long DEFAULT_CONNECT_TIMEOUT = 60;
    private static final long DEFAULT_WRITE_TIMEOUT = 60;
    private OkHttpClient mOkHttpClient;
    private final Gson mGson;
    /**
     * Volatile so that a rebuild done on one thread is seen by callers on other threads;
     * apiRetrofit and api are always replaced together by initApiRetrofit.
     */
    private volatile Retrofit apiRetrofit = null;
    private volatile Api api;
    private volatile IMApi customApi;

    /**
     * Private so that the only instance is the one SingletonHolder creates. mGson feeds only the
     * main Api converter, while the OkHttpClient built here is shared by every Retrofit created
     * later.
     */
    private RequestClient() {
        mGson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")//时间格式
                .serializeNulls()//支持序列化null的参数
                .create();
        mOkHttpClient = getOkHttpClient();
    }

    /**
     * 获取请求实例
     */
    public static RequestClient getInstance() {
        // The holder class is initialised on the first call, so the client is created lazily, and
        // JVM class-initialisation locking guarantees a single instance.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 单例内部持有类
     */
    private static class SingletonHolder {
        private static RequestClient INSTANCE = new RequestClient();
    }

    /**
     * 获取OkHttpClient
     */
    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        //添加Header
        httpClientBuilder.addInterceptor(new HeaderInterceptor());
        //添加签名添加header
        httpClientBuilder.addInterceptor(new SignHeaderInterceptor());
        // Interceptors run in the order they are added, so the token header is already on the
        // request when SignHeaderInterceptor receives it. Reads time out after 30 s, while
        // connecting and writing may each take 60 s.
        return httpClientBuilder.build();
    }

    /**
     * 初始化Retrofit
     */
    public void initApiRetrofitUrl(String url) {
        if(url!=null&&!url.isEmpty()){
            url= url+"/";
            initApiRetrofit(url);
        }
        else
        {url="https://app.example/";
            initApiRetrofit(url);}
    }

    /**
     * 初始化Retrofit
     */
    private void initApiRetrofit(String url) {

        // Retrofit asks converter factories in the order they were registered.
        // StringConverterFactory therefore gets the first chance at each type, and Gson, with the
        // custom date format and null serialisation, is consulted after it.
        apiRetrofit = new Retrofit.Builder()
                .baseUrl(url+"api/v420/")//设置远程地址
                .client(mOkHttpClient)
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //添加RX适配器
                .build();
        api = apiRetrofit.create(Api.class);
    }

    /**
     * 获取Api实例
     */
    private Api getApi() {
        // Rebuilds when either reference is null, which is the case on first use or after
        // setInstanceApiNull. The stored URL is passed on unchanged.
        if(api==null||apiRetrofit==null){
            String url= PreferenceUtil.getString("ConfigBaseUrl");
            if(url.isEmpty()){
                url="https://app.example/";
                initApiRetrofit(url);
            }
            else{
                initApiRetrofit(url);
            }
        }
        return api;
    }

    public IMApi getIMApi() {
        // Built on the first request with a fixed gateway base URL and reused until
        // setInstanceApiNull clears it. Here the Gson converter is registered first and uses
        // default Gson settings rather than mGson.
        if (customApi == null) {
            customApi = new Retrofit.Builder()
                    .baseUrl("https://gateway.example/api/v1/")
                    .client(mOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addConverterFactory(StringConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //添加RX适配器
                    .build()
                    .create(IMApi.class);
        }
        return customApi;
    }

    public static IMApi getIMApiInstance() {
        return RequestClient.getInstance().getIMApi();
    }

    /**
     * After this call, the next getApiInstance rebuilds Api from the stored base URL and the next
     * getIMApiInstance rebuilds IMApi; apiRetrofit is left as it is.
     */
    public static void setInstanceApiNull()
    {
        RequestClient.getInstance().api=null;
        RequestClient.getInstance().customApi=null;
    }
    /**
     * 获取Api实例
     */
    public static Api getApiInstance() {
        return RequestClient.getInstance().getApi();
    }

    /**
     * 切换线程
     */
    public static <T> ObservableTransformer<T, T> getScheduler() {
        // The network call runs on the IO scheduler because subscription happens there, and
        // downstream observers receive items and errors on the main thread.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 判断Api是否有异常
     */
    public static <T extends BaseResultBean> ObservableTransformer<T, T> getException() {
        // flatMap replaces each item with the one-item or error Observable from checkReuslt. A
        // response that fails the check therefore ends the stream with a ServerException instead
        // of reaching onNext. Data is required here.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                return upstream.flatMap(new Function<T, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(@NonNull T t) {
                        return checkReuslt(t, true);
                    }
                });
            }
        };
    }

    /**
     * 检查返回数据格式（无数据）
     */
    public static <T extends BaseResultBean> ObservableTransformer<T, T> getNoDataException() {
        // Same check as getException but with needData false, so code 1 with null data passes.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                return upstream.flatMap(new Function<T, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(@NonNull T t) {
                        return checkReuslt(t, false);
                    }
                });
            }
        };
    }

    /**
     * 切换给线程和，判断是否异常
     */
    public static <T extends BaseResultBean> ObservableTransformer<T, T> getExceptionScheduler() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // The check comes after observeOn, so the check and any error it raises happen on
                // the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<T, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(@NonNull T t) {
                                return checkReuslt(t, true);
                            }
                        });
            }
        };
    }

    /**
     * 切换给线程和，判断是否异常（无数据）
     */
    public static <T extends BaseResultBean> ObservableTransformer<T, T> getNoDataExceptionScheduler() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<T, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(@NonNull T t) {
                                return checkReuslt(t, false);
                            }
                        });
            }
        };
    }

    /**
     * 检查返回数据
     */
    public static <T extends BaseResultBean> ObservableSource<T> checkReuslt(T result, boolean needData) {

        //返回成功才是成功，需要数据时还必须有数据
        if (result != null && result.getCode() == 1 ) {
            if (!needData) {
                return Observable.just(result);
            }
            // Example: code 1 with null data returns at the first branch when needData is false,
            // but when it is true it falls through to the error below.
            if (result.getData() != null) {
                return Observable.just(result);
            }
        }

        // Observable.create defers the error until subscription, which flatMap performs at once. A
        // null result becomes ServerException(100000, ""). Otherwise the server's own code and
        // message are carried, so code 0 with message "x" becomes ServerException(0, "x").
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> e) {
                if (result == null) {
                    e.onError(new ExceptionHandle.ServerException(100000, ""));
                } else {
                    e.onError(new ExceptionHandle.ServerException(result.getCode(), result.getMsg()));
                }
            }
        });
    }

    /**
     * 添加Header
     */
    private class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Utils.getToken() is read for every request, so a changed token takes effect without
            // rebuilding the client.
            Request compressedRequest = chain.request().newBuilder()
                    .addHeader("token", Utils.getToken())
                    .build();
            return chain.proceed(compressedRequest);
        }
    }


}
