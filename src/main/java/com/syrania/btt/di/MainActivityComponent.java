/*
 * Declares one injection method that fills a MainActivity with its dependencies.
 */
package com.syrania.btt.di;

import com.syrania.btt.mvp.ui.activity.MainActivity;

/**
 * 主界面的依赖注入
 */
public interface MainActivityComponent {
    void inject(MainActivity activity);
}
