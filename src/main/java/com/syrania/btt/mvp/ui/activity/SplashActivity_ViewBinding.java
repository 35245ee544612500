/*
 * Binds SplashActivity's view pager, indicator row and button into its fields and sends button
 * clicks to onViewClicked through a listener that ignores rapid repeat taps. The constructor fails
 * if a required view is missing or of the wrong type. unbind can run only once and clears the
 * fields and the listener.
 */
package com.syrania.btt.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.btt.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View toMainView;

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
        target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mLlIndicator'", LinearLayout.class);
        // One lookup gives both the mBtnToMain field and the view that receives the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_toMain, "field 'mBtnToMain' and method 'onViewClicked'");
        target.mBtnToMain = Utils.castView(view, R.id.btn_toMain, "field 'mBtnToMain'", Button.class);
        toMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpGuide = null;
        target.mLlIndicator = null;
        target.mBtnToMain = null;

        toMainView.setOnClickListener(null);
        toMainView = null;
    }
}
