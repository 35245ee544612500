/*
 * Binds MainActivity's layout views into its fields and wires the location label and search icon
 * to onViewClicked through click listeners that ignore rapid repeat taps. The constructor must run
 * on the UI thread after the layout is set, and it fails if a required view is missing or of the
 * wrong type. unbind reverses this once: it clears the fields and detaches both listeners.
 */
package com.syrania.btt.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.btt.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private MainActivity target;

    /**
     * Views kept only so unbind can remove the listeners it set.
     */
    private View locationView;
    private View searchView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        // One lookup serves both the mTvLocation field and the click handler, so the same view is
        // cast and wired.
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
        target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvTodayRecommendNews = Utils.findRequiredViewAsType(source, R.id.rv_today_recommend_news, "field 'mRvTodayRecommendNews'", LRecyclerView.class);
        target.mRvTodayRecommendPartime = Utils.findRequiredViewAsType(source, R.id.rv_today_recommend_partime, "field 'mRvTodayRecommendPartime'", LRecyclerView.class);
        // The search icon is wired for clicks but not stored in any MainActivity field.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlTitle = null;
        target.mTvLocation = null;
        target.mRvTodayRecommendNews = null;
        target.mRvTodayRecommendPartime = null;

        locationView.setOnClickListener(null);
        locationView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
