// Stand-in for the MVP framework's BaseActivity members injector (not served): gives an activity its presenter.
package com.jess.arms.base;

import com.jess.arms.mvp.BasePresenter;

public final class BaseActivity_MembersInjector {

    private BaseActivity_MembersInjector() {
    }

    public static <P extends BasePresenter<?, ?>> void injectMPresenter(BaseActivity<P> instance, P presenter) {
        instance.mPresenter = presenter;
    }
}
