// Stand-in for the MVP framework's RequestInterceptor (not served): an OkHttp interceptor that hands each request
// and response to the GlobalHttpHandler; isJson(MediaType) tells whether a body is JSON.
package com.jess.arms.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestInterceptor implements Interceptor {
    private final GlobalHttpHandler handler;

    public RequestInterceptor(GlobalHttpHandler handler) {
        this.handler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = handler.onHttpRequestBefore(chain, chain.request());
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        String bodyString = null;
        if (body != null && isJson(body.contentType())) {
            bodyString = response.peekBody(Long.MAX_VALUE).string();
        }
        return handler.onHttpResultResponse(bodyString, chain, response);
    }

    /** Whether the media type is JSON. */
    public static boolean isJson(MediaType mediaType) {
        return mediaType != null && mediaType.subtype().toLowerCase().contains("json");
    }

    /** How much of the traffic is logged. */
    public enum Level {
        NONE
    }
}
