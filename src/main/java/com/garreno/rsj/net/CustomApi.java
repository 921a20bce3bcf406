/*
 * Fetches any caller-given URL with a Retrofit GET, emitting the body as a String.
 */
package com.garreno.rsj.net;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CustomApi {
    @GET
    Observable<String> getAreaData(@Url String url);
}
