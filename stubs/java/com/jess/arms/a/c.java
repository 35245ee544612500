// Stand-in for the MVP framework's BaseActivity members injector (not served): gives an activity its presenter.
package com.jess.arms.a;

import com.jess.arms.mvp.BasePresenter;

public final class c {

    private c() {
    }

    public static <P extends BasePresenter<?, ?>> void a(b<P> instance, P presenter) {
        instance.e_3 = presenter;
    }
}
