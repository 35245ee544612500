/*
 * Framework response error listener that logs each failure with Timber and shows a snackbar. The
 * message is chosen by exception type: unknown host, socket timeout, HTTP status, one of four
 * parse exceptions, or a generic fallback.
 */
package com.syrania.btt.app;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.jess.arms.utils.ArmsUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

import timber.log.Timber;

public class ResponseErrorHandler implements ResponseErrorListener {
    private String getHttpErrorMessage(HttpException t) {
        String errorMessage;
        // Codes 500, 404, 403 and 307 get fixed texts; any other code, such as 401, shows the
        // exception's own message.
        if (t.code() == 500) {
            errorMessage = "服务器发生错误";
        } else if (t.code() == 404) {
            errorMessage = "请求地址不存在";
        } else if (t.code() == 403) {
            errorMessage = "请求被服务器拒绝";
        } else if (t.code() == 307) {
            errorMessage = "请求被重定向到其他页面";
        } else {
            errorMessage = t.message();
        }
        return errorMessage;
    }

    @Override
    public void handleResponseError(Context context, Throwable t) {
        /* 使用 Timber 记录 ResponseError */
        Timber.tag("Catch-Error").w(t.getMessage());
        String errorMsg;
        // Checks run top to bottom and the first match decides the text.
        if (t instanceof UnknownHostException) {
            errorMsg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            errorMsg = "请求网络超时";
        } else if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            errorMsg = getHttpErrorMessage(httpException);
        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            errorMsg = "数据解析错误";
        } else {
            // Any exception not listed above, including null-pointer errors from app code, is
            // shown as unknown.
            errorMsg = "未知错误";
        }
        ArmsUtils.snackbarText(errorMsg);
    }
}
