/*
 * Binds the five views TodayRecommendNewsThreeHolder reads (title, three pictures and the
 * source-and-time line) from a row view, and nulls them on unbind. All five are required, so the
 * layout used for the two-image case must still contain the third picture view.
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

public class TodayRecommendNewsThreeHolder_ViewBinding implements Unbinder {
    private TodayRecommendNewsThreeHolder target;

    @UiThread
    public TodayRecommendNewsThreeHolder_ViewBinding(TodayRecommendNewsThreeHolder target,
                                                     View source) {
        this.target = target;

        // Each call throws with the field's name if source lacks that id or the view isn't of the
        // given type.
        target.mTvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title,
                "field 'mTvNewsTitle'", TextView.class);
        target.mIvNewsPic1 = Utils.findRequiredViewAsType(source, R.id.iv_news_pic_1,
                "field 'mIvNewsPic1'", ImageView.class);
        target.mIvNewsPic2 = Utils.findRequiredViewAsType(source, R.id.iv_news_pic_2,
                "field 'mIvNewsPic2'", ImageView.class);
        target.mIvNewsPic3 = Utils.findRequiredViewAsType(source, R.id.iv_news_pic_3,
                "field 'mIvNewsPic3'", ImageView.class);
        target.mTvNewsFromAndTime = Utils.findRequiredViewAsType(source,
                R.id.tv_news_from_and_time, "field 'mTvNewsFromAndTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TodayRecommendNewsThreeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind fail at the check above instead
        // of repeating the work.
        this.target = null;

        target.mTvNewsTitle = null;
        target.mIvNewsPic1 = null;
        target.mIvNewsPic2 = null;
        target.mIvNewsPic3 = null;
        target.mTvNewsFromAndTime = null;
    }
}
