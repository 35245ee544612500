package com.syrania.btt.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.jess.arms.utils.ArmsUtils;
import com.syrania.btt.app.GlobalConfiguration;
import com.syrania.btt.mvp.ui.activity.CommonActivity;
import com.syrania.btt.mvp.ui.activity.MainActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the common request parameters, their sign and the page URLs, and opens pages.
 */
public class UrlNavigator {
    /**
     * The API host, the same one GlobalConfiguration gives the framework as base URL.
     */
    public static final String BASE_URL = "http://api.example/";

    /**
     * A new sorted map of the common request parameters each call; null values become "".
     */
    public static Map<String, String> getBaseParams() {
        // TreeMap keeps keys in ascending order, which getParamString and therefore the sign rely
        // on.
        Map<String, String> params = new TreeMap<>();
        // Every value goes through valueOf, so no entry turns into the text "null" in the sign
        // string.
        params.put("apiPath", valueOf(GlobalConfiguration.apiPath));
        params.put("operation", valueOf(GlobalConfiguration.operation));
        params.put("userId", valueOf(GlobalConfiguration.userId));
        params.put("cityCode", valueOf(GlobalConfiguration.cityCode));
        params.put("platformType", valueOf(GlobalConfiguration.platformType));
        params.put("sourceType", valueOf(GlobalConfiguration.sourceType));
        params.put("appVersion", valueOf(GlobalConfiguration.appVersion));
        params.put("channelId", valueOf(GlobalConfiguration.channelId));
        params.put("deviceTag", valueOf(GlobalConfiguration.deviceTag));
        params.put("osVersion", valueOf(GlobalConfiguration.osVersion));
        params.put("deviceModel", valueOf(GlobalConfiguration.deviceModel));
        params.put("deviceBrand", valueOf(GlobalConfiguration.deviceBrand));
        params.put("rooted", valueOf(GlobalConfiguration.rooted));
        params.put("imei", valueOf(GlobalConfiguration.imei));
        params.put("macAddress", valueOf(GlobalConfiguration.macAddress));
        params.put("androidId", valueOf(GlobalConfiguration.androidId));
        params.put("pageSize", valueOf(GlobalConfiguration.pageSize));
        params.put("token", valueOf(GlobalConfiguration.token));
        return params;
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * The common parameters as "k=v&k=v..." in key order.
     */
    public static String getParamString() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : getBaseParams().entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Keys and values go in raw, not URL-encoded; the server must hash the same raw text
            // for the sign to match.
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * Lower-case hex MD5 of the parameter string followed by the default key.
     */
    public static String getSign() {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The key is appended with no separator: MD5 of params followed directly by the key.
            byte[] digest = md5.digest((getParamString() + valueOf(GlobalConfiguration.defaultKey)).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives 0 to 255, printed as two lower-case hex digits, e.g. 10 → "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A page URL on the API host, e.g. "tp=front/search" →
     * "http://api.example/index.php?tp=front/search&userId=..&cityCode=..".
     */
    public static String buildUrl(String url) {
        // Appended raw; a null userId or cityCode shows as the text "null" here, unlike in
        // getBaseParams.
        return BASE_URL + "index.php?" + url + "&userId=" + GlobalConfiguration.userId
                + "&cityCode=" + GlobalConfiguration.cityCode;
    }

    public static String getSubPageUrl() {
        return buildUrl("tp=" + GlobalConfiguration.subPageUrl);
    }

    /**
     * The main tab a url stands for, as JsBridge.openMainPage maps them, or -1 for any other page.
     */
    public static int getPageType(String url) {
        if (url == null) {
            return -1;
        }
        // Substring tests, so a key anywhere in the url, query included, matches, and the first
        // match in this order wins.
        if (url.contains("index/index")) {
            return 0;
        } else if (url.contains("front/parttimelist")) {
            return 1;
        } else if (url.contains("front/newsList")) {
            return 2;
        } else if (url.contains("front/ucenter")) {
            return 3;
        }
        return -1;
    }

    /**
     * Opens what a link points at. Types: "1" an app page, "2" an outside link (opened in the
     * browser when it is an http url), "3" a WeChat mini program (wxPage, wxYsId); any other type
     * is taken as an app page. An app page that is a main tab opens MainActivity at that tab; any
     * other page opens in CommonActivity, a "tp=..." fragment on the API host.
     */
    public static void open(Context context, String url, String type, String wxPage, String wxYsId) {
        // A mini program needs no url, so this comes before the empty-url test.
        if ("3".equals(type)) {
            shareToWechat(context, wxPage, wxYsId);
            return;
        }
        // Nothing to open without a url.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent;
        // A type-2 link that isn't http falls through to the app-page checks below.
        if ("2".equals(type) && url.startsWith("http")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else if (getPageType(url) != -1) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("position", getPageType(url));
        } else {
            intent = new Intent(context, CommonActivity.class);
            // Only "tp=" fragments get the host and query added; a full url is used as given.
            intent.putExtra("url", url.startsWith("tp=") ? buildUrl(url) : url);
        }
        ArmsUtils.startActivity(intent);
    }

    /**
     * Opens the WeChat mini program with user name id at page path.
     */
    public static void shareToWechat(Context context, String path, String id) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WXMINIPROGRAM);
        // id is the mini program's user name and path the page inside it.
        params.setWxUserName(id);
        params.setWxPath(path);
        // No listener is set, so the outcome of this share is not reported.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.share(params);
    }
}
