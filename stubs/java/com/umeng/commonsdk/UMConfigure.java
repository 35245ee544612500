// Stand-in for Umeng's common SDK init (not served): nothing is sent; the start is logged.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    /** Starts the SDK for a device type with a push secret. */
    public static void init(Context context, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init device type " + deviceType);
    }
}
