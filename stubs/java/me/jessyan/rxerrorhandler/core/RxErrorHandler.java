// Stand-in for rxerrorhandler's RxErrorHandler (not served): hands an error to each ResponseErrorListener with
// the app's context.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class RxErrorHandler {
    private final Context context;
    private final List<ResponseErrorListener> listeners;

    public RxErrorHandler(Context context, List<ResponseErrorListener> listeners) {
        this.context = context;
        this.listeners = new ArrayList<>(listeners);
    }

    public void handleError(Throwable t) {
        for (ResponseErrorListener listener : listeners) {
            listener.handleResponseError(context, t);
        }
    }
}
