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
    public static void setScenarioType(Context context, EScenarioType type) {
        Log.d(TAG, "scenario " + type);
    }

    /** Reports that the user signed off. */
    public static void onProfileSignOff() {
        Log.d(TAG, "sign off");
    }

    /** Reports that the user with this id signed in. */
    public static void onProfileSignIn(String id) {
        Log.d(TAG, "sign in " + id);
    }

    /** Reports that the user with this id signed in through provider. */
    public static void onProfileSignIn(String provider, String id) {
        Log.d(TAG, "sign in " + provider + ": " + id);
    }
}
