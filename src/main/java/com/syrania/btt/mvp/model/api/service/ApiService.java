/*
 * Declares the Retrofit endpoints, each returning an RxJava Observable that sends its request when
 * subscribed. The calls differ mainly in how the answer is read: parsed by Gson into an entity or
 * wrapper, kept raw as Response<ResponseBody>, or left untyped as Object.
 */
package com.syrania.btt.mvp.model.api.service;

import com.syrania.btt.mvp.model.entity.Ads;
import com.syrania.btt.mvp.model.entity.BaseJson;
import com.syrania.btt.mvp.model.entity.BaseListJson;
import com.syrania.btt.mvp.model.entity.BigEye;
import com.syrania.btt.mvp.model.entity.CheckVersionEntity;
import com.syrania.btt.mvp.model.entity.Jump;
import com.syrania.btt.mvp.model.entity.Recommend;
import com.syrania.btt.mvp.model.entity.ShouldCheckVersionEntity;
import com.syrania.btt.mvp.model.entity.SignTask;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's API. Every call goes to index.php; the server picks the answer by the apiPath and
 * operation parameters of the map.
 */
public interface ApiService {

    /**
     * QueryMap turns each map entry into a query parameter; the relative path resolves against the
     * Retrofit base URL.
     */
    @GET("index.php")
    Observable<Ads> getAds(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<BigEye> getBigEye(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<Jump> getJump(@QueryMap Map<String, String> params);

    /**
     * Wrapped in BaseListJson, so the caller reads code and then the list from data.
     */
    @GET("index.php")
    Observable<BaseListJson<Recommend>> getRecommend(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<BaseJson<CheckVersionEntity>> getCheckVersion(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<ShouldCheckVersionEntity> getShouldCheckVersion(@QueryMap Map<String, String> params);

    /**
     * Response<ResponseBody> skips Gson and keeps the HTTP status and headers; body() is null when
     * the status is not successful.
     */
    @GET("index.php")
    Observable<Response<ResponseBody>> getWelcomeResponse(@QueryMap Map<String, String> params);

    /**
     * Downloads any file by its full url, streamed.
     */
    @Streaming
    @GET
    Observable<ResponseBody> getImage(@Url String url);

    @GET("index.php")
    Observable<SignTask> getSignTask(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<Response<ResponseBody>> getSignResponse(@QueryMap Map<String, String> params);

    /**
     * Object lets Gson choose the shape: a JSON object becomes a map and every number becomes a
     * Double.
     */
    @GET("index.php")
    Observable<Object> getSignStatus(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<Object> getSignReward(@QueryMap Map<String, String> params);
}
