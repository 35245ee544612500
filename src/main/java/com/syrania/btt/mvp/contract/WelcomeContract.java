/*
 * Defines the welcome screen. The view can jump to the main screen, show splash ads and provide
 * RxPermissions, while the model returns the raw welcome HTTP response and an image body fetched
 * by URL.
 */
package com.syrania.btt.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface WelcomeContract {
    interface WelcomeContractView extends IView {

        void jumpToMain();

        RxPermissions getRxPermissions();

        void showSplashAds();
    }

    interface WelcomeContractModel extends IModel {

        Observable<Response<ResponseBody>> getWelcomeResponse(Map<String, String> map);
        Observable<ResponseBody> getImage(String url);
    }
}
