/*
 * Declares what a screen hosting the web view must supply to bridge calls: dialogs, toasts,
 * reports, permissions and its presenter.
 */
package com.syrania.btt.app.callback;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;

/**
 * 网页 js 调用需要页面完成的操作
 */
public interface JsBridgeCallback {

    void showClearCacheDialogAsync();

    RxPermissions getRxPermissions();

    void reportThirdLogin(String type, String token);

    void reportShare(String shareId, String channel);

    void showLogoutPopupOnUi();

    void reportWechatBind();

    String getTitleText();

    void showToast(String message);

    /**
     * Serializable lets the result travel in an Intent extra, the way StayTimeService casts such
     * an extra back to CommonPresenter.
     */
    Serializable getPresenter();
}
