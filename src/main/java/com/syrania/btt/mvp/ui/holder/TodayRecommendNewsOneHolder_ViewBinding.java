/*
 * Connects TodayRecommendNewsOneHolder's picture, title and source-and-time views to the row view
 * by id, and nulls them on unbind. The stored target is cleared before the fields, so a repeated
 * unbind throws IllegalStateException instead of clearing twice.
 */
package com.syrania.btt.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.btt.R;

public class TodayRecommendNewsOneHolder_ViewBinding implements Unbinder {
    private TodayRecommendNewsOneHolder target;

    @UiThread
    public TodayRecommendNewsOneHolder_ViewBinding(TodayRecommendNewsOneHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from source or the view has a
        // different type.
        target.mIvNewsPic = Utils.findRequiredViewAsType(source, R.id.iv_news_Pic, "field 'mIvNewsPic'", ImageView.class);
        target.mTvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvNewsTitle'", TextView.class);
        target.mTvNewsFromAndTime = Utils.findRequiredViewAsType(source, R.id.tv_news_from_and_time, "field 'mTvNewsFromAndTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TodayRecommendNewsOneHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvNewsPic = null;
        target.mTvNewsTitle = null;
        target.mTvNewsFromAndTime = null;
    }
}
