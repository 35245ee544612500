// Stand-in for the MVP framework's ArmsUtils (not served): toasts, a message on the current activity, starting
// activities through the AppManager, the app component of a Context, RecyclerView set-up.
package com.jess.arms.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {

    private ArmsUtils() {
    }

    /** Shows text in a toast (on the main thread). */
    public static void makeText(Context context, String text) {
        onMainThread(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    /** Shows message on the current activity (the Application when there is none). */
    public static void snackbarText(String message) {
        // This stub shows a toast; the framework shows a Snackbar.
        AppManager appManager = AppManager.getAppManager();
        Context context = appManager.getCurrentActivity();
        makeText(context != null ? context : appManager.getApplication(), message);
    }

    public static void startActivity(Intent intent) {
        AppManager.getAppManager().startActivity(intent);
    }

    public static void startActivity(Class<?> activityClass) {
        AppManager appManager = AppManager.getAppManager();
        appManager.startActivity(new Intent(appManager.getApplication(), activityClass));
    }

    /** The app component of the Application the context belongs to. */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        // The cast is unchecked here; the framework throws IllegalStateException when the
        // Application is no App.
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private static void onMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
