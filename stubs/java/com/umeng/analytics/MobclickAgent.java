// Stand-in for Umeng analytics' MobclickAgent (not served): nothing is sent; each report is logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL
    }

    /** Sets the scenario type. */
    public static void a(Context context, EScenarioType type) {
        Log.d(TAG, "scenario " + type);
    }

    /** Reports the end of a page. */
    public static void a() {
        Log.d(TAG, "page end");
    }

    /** Reports an event. */
    public static void a(String event) {
        Log.d(TAG, "event " + event);
    }

    /** Reports an event under a key. */
    public static void a(String key, String event) {
        Log.d(TAG, "event " + key + ": " + event);
    }
}
