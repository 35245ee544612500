package com.syrania.btt.app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;

/**
 * Facts about the device sent with every request.
 */
public class DeviceUtils {
    /**
     * Only these fixed paths are probed; an su binary anywhere else is not seen.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su"};

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * True if an su binary is found in one of the usual places.
     */
    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            // exists() is false both for a missing file and for one the app isn't allowed to stat.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The IMEI when it can be read, otherwise the Android id.
     */
    public static String getDeviceId(Context context) {
        String imei = getImei(context);
        // isEmpty covers both "" and null from getImei.
        return TextUtils.isEmpty(imei) ? getAndroidId(context) : imei;
    }

    /**
     * The IMEI, or "" without the phone-state permission.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // Checked first because getDeviceId throws SecurityException without this permission.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId itself may return null, e.g. on a device without telephony, so null can come
        // back from here.
        return manager == null ? "" : manager.getDeviceId();
    }

    /**
     * The Wi-Fi MAC address, "" if it can't be read; never null, callers edit the result.
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        // WIFI_SERVICE is taken from the application context so no activity is held by the
        // manager.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // Null when the setting is missing; unlike getMacAddress there is no "" fallback.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
