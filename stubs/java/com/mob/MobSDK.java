// Stand-in for MobSDK (not served): remembers the application context it was started with;
// ShareSDK makes its platforms anew for each start.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }
}
