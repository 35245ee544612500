// Stand-in for rxerrorhandler's ResponseErrorListener (not served): told of every error an
// ErrorHandleSubscriber receives.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);
}
