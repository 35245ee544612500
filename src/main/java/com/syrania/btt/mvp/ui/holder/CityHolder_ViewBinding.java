/*
 * Fills CityHolder's one text view from the row's view at construction and nulls it on unbind; a
 * second unbind throws because the stored target is cleared first.
 */
package com.syrania.btt.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.btt.R;

public class CityHolder_ViewBinding implements Unbinder {
    private CityHolder target;

    @UiThread
    public CityHolder_ViewBinding(CityHolder target, View source) {
        this.target = target;

        // Throws, naming mTvCity, if the row has no tv_city TextView.
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCity = null;
    }
}
