// Stand-in for the MVP framework's ArmsUtils (not served): toasts, a message on the current activity, starting
// activities through the AppManager, the app component of a Context, RecyclerView set-up.
package com.jess.arms.d;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.jess.arms.c.c;

public final class a_2 {

    private a_2() {
    }

    /** Shows text in a toast (on the main thread). */
    public static void a(Context context, String text) {
        onMainThread(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    /** Shows message on the current activity (the Application when there is none). */
    public static void a(String message) {
        c appManager = c.a();
        Context context = appManager.getCurrentActivity();
        a(context != null ? context : appManager.getApplication(), message);
    }

    public static void a(Intent intent) {
        c.a().startActivity(intent);
    }

    public static void a(Class<?> activityClass) {
        c appManager = c.a();
        appManager.startActivity(new Intent(appManager.getApplication(), activityClass));
    }

    /** The app component of the Application the context belongs to. */
    public static com.jess.arms.b.a.a_2 a(Context context) {
        return ((com.jess.arms.a.a_2) context.getApplicationContext()).a();
    }

    public static void a(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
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
