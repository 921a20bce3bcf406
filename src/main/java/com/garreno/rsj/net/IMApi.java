/*
 * Declares three Retrofit calls under im/user: two token requests without parameters that return a
 * BaseResultBean holding an IMTokenBean, and one form post.
 */
package com.garreno.rsj.net;

import com.garreno.rsj.bean.IMTokenBean;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IMApi {

    @GET("im/user/register")
    Observable<BaseResultBean<IMTokenBean>> getToken();

    @POST("im/user/getImToken")
    Observable<BaseResultBean<IMTokenBean>> getImToken();

    /**
     * Each map entry becomes one form-encoded field; the reply's BaseResultBean declares no data
     * type.
     */
    @FormUrlEncoded
    @POST("im/user/mikeOpenOrClose")
    Observable<BaseResultBean> mikeOpenOrClose(@FieldMap Map<String, String> params);

}
