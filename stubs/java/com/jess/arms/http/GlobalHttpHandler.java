// Stand-in for the MVP framework's GlobalHttpHandler (not served): sees every request before it is sent and
// every response before the caller gets it (with its body as text when the body is JSON, else null).
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {

    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);

    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);
}
