/*
 * Looks up the five views TodayRecommendPartimeHolder writes (title, type, price, remaining count
 * and icon) in the row view and stores them in the holder, then nulls them again on unbind.
 * Binding must happen before setData uses these fields, and unbind may run only once.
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

public class TodayRecommendPartimeHolder_ViewBinding implements Unbinder {
    private TodayRecommendPartimeHolder target;

    @UiThread
    public TodayRecommendPartimeHolder_ViewBinding(TodayRecommendPartimeHolder target,
                                                   View source) {
        this.target = target;

        // If source lacks an id or the view has another type, the call throws with the field's
        // name, so a mismatched layout fails here rather than later in setData.
        target.mTvPartimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_partime_title,
                "field 'mTvPartimeTitle'", TextView.class);
        target.mTvPartimeType = Utils.findRequiredViewAsType(source, R.id.tv_partime_type,
                "field 'mTvPartimeType'", TextView.class);
        target.mTvPartimePrice = Utils.findRequiredViewAsType(source, R.id.tv_partime_price,
                "field 'mTvPartimePrice'", TextView.class);
        target.mTvPartimeRemainNum = Utils.findRequiredViewAsType(source,
                R.id.tv_partime_remainNum, "field 'mTvPartimeRemainNum'", TextView.class);
        target.mIvPartimeIcon = Utils.findRequiredViewAsType(source, R.id.iv_partime_icon,
                "field 'mIvPartimeIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TodayRecommendPartimeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated call hits the check above.
        this.target = null;

        target.mTvPartimeTitle = null;
        target.mTvPartimeType = null;
        target.mTvPartimePrice = null;
        target.mTvPartimeRemainNum = null;
        target.mIvPartimeIcon = null;
    }
}
