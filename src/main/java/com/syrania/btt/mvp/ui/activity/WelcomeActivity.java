/*
 * Runs the launch screen, with initData handing startup to the presenter. jumpToMain makes sure
 * the city database file exists and opens, and otherwise has the presenter download it.
 * showSplashAds registers the push alias and tags, then shows a cached ad if there is one. An ad
 * inflates a stub, reports a view and loads its picture through Glide, and only a ready picture
 * starts a three-second countdown. The screen is left through goNext, which picks the first-run
 * SplashActivity or MainActivity, or through a tap on the ad, which opens MainActivity with the ad
 * attached.
 */
package com.syrania.btt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syrania.btt.R;
import com.syrania.btt.app.GlobalConfiguration;
import com.syrania.btt.app.util.CityDbHelper;
import com.syrania.btt.app.util.SpUtils;
import com.syrania.btt.di.WelcomeComponent;
import com.syrania.btt.di2.WelcomeModule;
import com.syrania.btt.mvp.contract.WelcomeContract;
import com.syrania.btt.mvp.model.entity.Ads;
import com.syrania.btt.mvp.presenter.WelcomePresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.WelcomeContractView {
    private ImageView adImage;
    private TextView skipText;
    private String adUrl;
    private String adType;
    private String adId;
    /**
     * Created by initCountDown inside showAds; the skip click, the ad tap and the picture-ready
     * callback all use it, so they depend on showAds having run.
     */
    private CountDownTimer countDownTimer;
    /**
     * Assigned in jumpToMain before isFileExist reads it.
     */
    private String cachePath;

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.checkPermissionsAndInit();
    }

    @Override
    public RxPermissions getRxPermissions() {
        // Builds a new RxPermissions instance on each call instead of keeping one.
        return new RxPermissions(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        WelcomeComponent.builder()
                .appComponent(appComponent)
                .welcomeModule(new WelcomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void jumpToMain() {
        // The path is the storage directory string joined directly with the database file name.
        cachePath = CityDbHelper.getStorageDirectory(getApplicationContext(), false) + CityDbHelper.DB_NAME;
        boolean databaseFileExist = isFileExist(cachePath);
        // Two checks must both pass: the file exists on disk, and CityDbHelper reports the
        // database present. Failing either downloads it again to cachePath.
        if (databaseFileExist) {
            boolean databaseExists = new CityDbHelper(this).isDatabaseExists();
            if (databaseExists) {
                showSplashAds();
            } else {
                mPresenter.downloadCityDb(cachePath);
            }
        } else {
            mPresenter.downloadCityDb(cachePath);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * 展示广告
     */
    @Override
    public void showSplashAds() {
        // Posted to the UI thread because loading ads inflates views and starts Glide, so callers
        // may be on any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupJPush();
                loadAds();
            }
        });
    }

    /**
     * 加载广告
     */
    private void loadAds() {
        // With no cached ad the app moves straight on through goNext; otherwise the ad screen is
        // shown.
        Ads.DataBean cachedAdsBean = getCachedAds();
        if (cachedAdsBean == null) {
            goNext();
        } else {
            showAds(cachedAdsBean);
        }
    }

    private void showAds(Ads.DataBean dataBean) {
        // Once inflated, the stub leaves the view hierarchy, so this lookup works only the first
        // time.
        View inflate = ((ViewStub) findViewById(R.id.vs_stub)).inflate();
        inflate.setVisibility(View.VISIBLE);
        adImage = findViewById(R.id.iv_ads_pic);
        skipText = findViewById(R.id.tv_click_jump_ads);

        adId = dataBean.getFirst_id();
        String adResourceUrl = dataBean.getPic();
        adUrl = dataBean.getUrl();
        adType = dataBean.getType();

        // The timer must exist before Glide starts, because the picture-ready callback calls
        // countDownTimer.start().
        initCountDown();

        // The view is reported as soon as the ad screen opens, before the picture has loaded.
        reportLookFirst();

        Glide.with(this).asBitmap().load(adResourceUrl).into(glideTarget);
        // Tapping the ad reports the open and goes to MainActivity carrying the ad data.
        adImage.setOnClickListener(v -> {
            reportOpenFirst();
            jumpToMain(dataBean);
        });

        skipText.setOnClickListener(v -> {
            // Cancelled first so onFinish cannot call goNext a second time after the skip.
            countDownTimer.cancel();
            goNext();
        });

    }

    private void jumpToMain(Ads.DataBean dataBean) {
        // Stops the countdown so its onFinish cannot start another activity after this one.
        countDownTimer.cancel();
        Intent intent = new Intent(this, MainActivity.class);
        // Passing the bean as an extra requires Ads.DataBean to be Serializable or Parcelable.
        intent.putExtra("ads_bean", dataBean);
        startActivity(intent);
        finish();
    }


    private boolean isFileExist(String filePath) {
        boolean result = false;
        // A null or empty path gives false.
        if (filePath != null && filePath.length() != 0) {
            File file = new File(this.cachePath);
            if (file.exists() && file.isFile()) {
                result = true;
            }
        }
        return result;
    }

    private void setupJPush() {
        Set<String> set = new HashSet<>();
        set.add(GlobalConfiguration.sourceType);
        // The user id from GlobalConfiguration is parsed as the int sequence number for both JPush
        // calls, so a non-numeric id throws NumberFormatException. The alias is sourceType, and
        // the tags are a one-element set holding it.
        JPushInterface.setAlias(this, Integer.parseInt(GlobalConfiguration.userId), GlobalConfiguration.sourceType);
        JPushInterface.setTags(this, Integer.parseInt(GlobalConfiguration.userId), set);
    }

    /**
     * A raw SimpleTarget, so onResourceReady receives an Object and casts it to Bitmap.
     */
    private SimpleTarget<Bitmap> glideTarget = new SimpleTarget() {
        public void showBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // The bitmap goes into adImage through a second Glide request. Only then does the skip
            // text appear and the countdown start, so the three seconds begin once the picture is
            // ready.
            Glide.with(WelcomeActivity.this).load(resource).into(adImage);
            skipText.setVisibility(View.VISIBLE);
            countDownTimer.start();
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            showBitmap((Bitmap) resource, transition);
        }

        /** A picture that can't be loaded (offline, say) shows no ad and goes on as when none is cached. */
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            goNext();
        }
    };

    private void reportLookFirst() {
        // Both report methods set the shared GlobalConfiguration apiPath and operation before
        // calling reportFirstId; only the operation differs, look_first versus open_first.
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.operation = "look_first";
        mPresenter.reportFirstId(adId);
    }

    private void reportOpenFirst() {
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.operation = "open_first";
        mPresenter.reportFirstId(adId);
    }

    private void initCountDown() {
        // 3000 ms in total with 1000 ms ticks. The first tick comes at about 3000 ms left and
        // shows 3s, and integer division truncates later values, so 1999 ms shows 1s.
        countDownTimer = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
                skipText.setText(millisUntilFinished / 1000 + "s 跳过");
            }

            // When the countdown ends, goNext runs just as if skip had been tapped.
            public void onFinish() {
                goNext();
            }
        };
    }

    private Ads.DataBean getCachedAds() {
        // Gives null when nothing is stored under ads_bean, which makes loadAds go to goNext.
        Ads.DataBean adsBean = (Ads.DataBean) SpUtils.getObject(getApplicationContext(), "ads_bean");
        if (adsBean == null) {
            return null;
        }
        return adsBean;
    }

    private void goNext() {
        // The first_in_app flag is cleared before SplashActivity opens, so later launches go to
        // MainActivity.
        boolean isFirstInApp = SpUtils.getBoolean(this, "first_in_app");
        if (isFirstInApp) {
            SpUtils.putValue(this, "first_in_app", false);
            ArmsUtils.startActivity(SplashActivity.class);
        } else {
            ArmsUtils.startActivity(MainActivity.class);
        }
        // In both branches the welcome screen is finished, so back does not return to it.
        finish();
    }
}
