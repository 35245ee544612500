/*
 * Contract through which a UserActivity receives its injected dependencies.
 */
package com.syrania.btt.di;

import com.syrania.btt.mvp.ui.activity.UserActivity;

/**
 * 用户界面的依赖注入
 */
public interface UserActivityComponent {
    void inject(UserActivity activity);
}
