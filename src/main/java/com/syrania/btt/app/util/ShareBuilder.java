package com.syrania.btt.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jess.arms.integration.AppManager;

/**
 * Shares one piece of content through a ShareSDK platform: the one named by setPlatforms, or the
 * one the user picks from a list when none is named.
 */
public class ShareBuilder {

    /**
     * Adjusts the params for the chosen platform just before they are shared.
     */
    public interface ContentCallback {
        void onShare(Platform platform, Platform.ShareParams params);
    }

    /**
     * Same order as PLATFORM_LABELS; the chooser maps the tapped row back by its index.
     */
    private static final String[] PLATFORM_NAMES = {QQ.NAME, QZone.NAME, SinaWeibo.NAME, Wechat.NAME, WechatMoments.NAME};
    private static final String[] PLATFORM_LABELS = {"QQ", "QQ空间", "新浪微博", "微信好友", "微信朋友圈"};

    /**
     * The fields are read when share runs, not when show is called, so setters called before a
     * posted share still take effect.
     */
    private String title;
    private String text;
    private String imageUrl;
    private String titleUrl;
    private String site;
    private String platformName;
    private PlatformActionListener callback;
    private ContentCallback contentCallback;

    /**
     * The platform chooser is shown on the current activity, whatever context is given.
     */
    public ShareBuilder(Context context) {
    }

    public ShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public ShareBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareBuilder setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
        return this;
    }

    public ShareBuilder setSite(String site) {
        this.site = site;
        return this;
    }

    /**
     * The platform to share to; empty lets the user pick one.
     */
    public ShareBuilder setPlatforms(String platformName) {
        this.platformName = platformName;
        return this;
    }

    public ShareBuilder setCallback(PlatformActionListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareBuilder setContentCallback(ContentCallback contentCallback) {
        this.contentCallback = contentCallback;
        return this;
    }

    /**
     * Runs on the main thread, since JavaScript interface calls arrive on another one.
     */
    public void show() {
        // On the main thread it runs at once, keeping the dialog in order with UI work that
        // follows show.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showOnMain();
        } else {
            // A throwaway Handler suffices: it only posts this one task to the main looper.
            new Handler(Looper.getMainLooper()).post(this::showOnMain);
        }
    }

    private void showOnMain() {
        // An unknown name is treated like no name.
        Platform platform = TextUtils.isEmpty(platformName) ? null : ShareSDK.getPlatform(platformName);
        if (platform != null) {
            share(platform);
            return;
        }
        // A dialog needs an activity's window; the context given may be the Application.
        new AlertDialog.Builder(AppManager.getAppManager().getCurrentActivity())
                .setTitle("分享到")
                .setItems(PLATFORM_LABELS, (dialog, which) -> share(ShareSDK.getPlatform(PLATFORM_NAMES[which])))
                .show();
    }

    private void share(Platform platform) {
        // Fields never set stay null in the params.
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setTitleUrl(titleUrl);
        params.setSite(site);
        if (contentCallback != null) {
            // Runs after the defaults, so it can overwrite any of them or add fields only this
            // platform uses.
            contentCallback.onShare(platform, params);
        }
        // Set right before share so the outcome of this share goes to this builder's callback.
        platform.setPlatformActionListener(callback);
        platform.share(params);
    }
}
