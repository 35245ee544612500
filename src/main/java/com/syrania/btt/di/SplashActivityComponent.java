/*
 * Contract through which a SplashActivity receives its injected dependencies.
 */
package com.syrania.btt.di;

import com.syrania.btt.mvp.ui.activity.SplashActivity;

/**
 * 闪屏界面依赖注入
 */
public interface SplashActivityComponent {
    void inject(SplashActivity activity);
}
