/*
 * Binds OtherCityHolder's header text and city-name text from the row view, and nulls both on
 * unbind so the holder drops its views; unbind works only once.
 */
package com.syrania.btt.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.btt.R;

public class OtherCityHolder_ViewBinding implements Unbinder {
    private OtherCityHolder target;

    @UiThread
    public OtherCityHolder_ViewBinding(OtherCityHolder target, View source) {
        this.target = target;

        // A row layout without either id, or with a non-TextView there, makes binding throw with
        // the field name.
        target.mTvCatagory = Utils.findRequiredViewAsType(source, R.id.tv_catagory, "field 'mTvCatagory'", TextView.class);
        target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'mTvCityName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherCityHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCatagory = null;
        target.mTvCityName = null;
    }
}
