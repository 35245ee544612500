package com.syrania.btt.app;

import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.http.RequestInterceptor;
import com.jess.arms.http.b;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppRequestInterceptor implements b {
    private Context context;

    public AppRequestInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Request a(Interceptor.Chain chain, Request request) {
        return request;
    }

    @Override
    public Response a(String url, Interceptor.Chain chain, Response response) {
        // 响应原样返回, 不做额外处理
        if (!TextUtils.isEmpty(url) && RequestInterceptor.b(response.body().contentType())) {
        }


        return response;
    }
}
