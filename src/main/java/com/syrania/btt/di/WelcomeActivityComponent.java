/*
 * Contract through which a WelcomeActivity receives its injected dependencies.
 */
package com.syrania.btt.di;

import com.syrania.btt.mvp.ui.activity.WelcomeActivity;

/**
 * 引导界面依赖注入
 */
public interface WelcomeActivityComponent {
    void inject(WelcomeActivity activity);
}
