// Stand-in for the MVP framework's BaseActivity (not served): an AppCompatActivity whose onCreate sets up the
// component setupActivityComponent(AppComponent), sets the layout initView(Bundle), binds ButterKnife, then
// calls initData(Bundle); the presenter mPresenter is destroyed with the activity.
package com.jess.arms.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;

public abstract class BaseActivity<P extends BasePresenter<?, ?>> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        int layoutResID = initView(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
            ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // This stub never unbinds ButterKnife, whereas the framework's BaseActivity unbinds it in
        // onDestroy.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
    }

    /** Builds the screen's component and injects this activity. */
    public abstract void setupActivityComponent(@NonNull AppComponent appComponent);

    /** The layout to show, or 0 for none. */
    public abstract int initView(@Nullable Bundle savedInstanceState);

    /** Fills the screen once the layout is set and bound. */
    public abstract void initData(@Nullable Bundle savedInstanceState);
}
