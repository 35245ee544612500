/*
 * Registers as the framework's global HTTP handler but returns every request and response exactly
 * as received. Adding it therefore changes no traffic, and the context given to the constructor is
 * only stored.
 */
package com.syrania.btt.app;

import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.http.RequestInterceptor;
import com.jess.arms.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppRequestInterceptor implements GlobalHttpHandler {
    private Context context;

    public AppRequestInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return request;
    }

    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        // 响应原样返回, 不做额外处理
        if (!TextUtils.isEmpty(httpResult) && RequestInterceptor.isJson(response.body().contentType())) {
        }


        return response;
    }
}
