package com.syrania.btt.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about this app's package.
 */
public class AppUtils {

    /**
     * The versionName of this package, "" if it has none.
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package info; versionName can still be null when the
            // manifest sets none.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
