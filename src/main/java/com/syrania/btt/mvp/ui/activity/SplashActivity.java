/*
 * Welcome screen that pages through three full-screen guide images with a row of indicator dots,
 * then offers a button that opens MainActivity and closes this screen. initData builds the page
 * views and dots from guideImages, so both lists have one entry per image in the same order. A
 * page-change listener keeps the highlighted dot and the button's visibility in step with the
 * current page. onCreate binds the views before the page setup touches mVpGuide, mLlIndicator and
 * mBtnToMain.
 */
package com.syrania.btt.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrania.btt.R;
import com.syrania.btt.di.SplashComponent;
import com.syrania.btt.di2.SplashModule;
import com.syrania.btt.mvp.contract.SplashContract;
import com.syrania.btt.mvp.presenter.SplashPresenter;
import com.syrania.btt.mvp.ui.adapter.GuideAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.ArrayList;

/**
 * 欢迎页
 */
public class SplashActivity extends BaseActivity<SplashPresenter>
        implements SplashContract.SplashContractView {
    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;
    @BindView(R.id.ll_indicator)
    LinearLayout mLlIndicator;
    @BindView(R.id.btn_toMain)
    Button mBtnToMain;
    private GuideAdapter guideAdapter;
    /**
     * One dot per guide image, in page order; the page listener indexes it by page position.
     */
    private ArrayList<ImageView> indicatorDots = new ArrayList<>();
    private ArrayList<ImageView> guidePages = new ArrayList<>();

    /**
     * Drives both the number of pages and the number of dots; adding an image adds a page and a
     * dot together.
     */
    private Integer[] guideImages = new Integer[]{
            R.mipmap.slide1,
            R.mipmap.slide2,
            R.mipmap.slide3
    };

    private void initGuidePages() {
        for (int i = 0; i < guideImages.length; i++) {
            ImageView guide = new ImageView(SplashActivity.this);
            guide.setScaleType(ImageView.ScaleType.CENTER_CROP);
            guide.setImageResource(guideImages[i]);
            guidePages.add(guide);
        }
    }

    /**
     * The first dot starts checked to match page 0. Dots are 30x30 pixels with a 10-pixel right
     * margin, added to mLlIndicator in order.
     */
    private void initIndicator() {
        for (int i = 0; i < guideImages.length; i++) {
            ImageView dot = new ImageView(SplashActivity.this);
            dot.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i == 0) {
                dot.setImageResource(R.mipmap.point_checked);
            } else {
                dot.setImageResource(R.mipmap.point_unchecked);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
            params.setMargins(0, 0, 10, 0);
            mLlIndicator.addView(dot, params);
            indicatorDots.add(dot);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        SplashComponent.builder()
                .appComponent(appComponent)
                .splashModule(new SplashModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initGuidePages();
        initIndicator();
        guideAdapter = new GuideAdapter(guidePages);
        mVpGuide.setAdapter(guideAdapter);
        // The dot and button updates run in onPageScrolled rather than onPageSelected, so they
        // follow the scroll while it is in progress.
        mVpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                for (int j = 0; j < guideImages.length; j++) {
                    if (i == j) {
                        indicatorDots.get(j).setImageResource(R.mipmap.point_checked);
                    } else {
                        indicatorDots.get(j).setImageResource(R.mipmap.point_unchecked);
                    }
                    if (i == guideImages.length - 1) {
                        mBtnToMain.setVisibility(View.VISIBLE);
                    } else {
                        mBtnToMain.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * finish removes the welcome screen, so back from MainActivity does not return here.
     */
    @OnClick(R.id.btn_toMain)
    public void onViewClicked() {
        ArmsUtils.startActivity(MainActivity.class);
        finish();
    }
}
