/*
 * Looks up four views of the fragment's layout by id and stores them in the fragment's fields,
 * then nulls them on unbind so the fragment stops holding views. Binding must run once the layout
 * exists in source.
 */
package com.syrania.btt.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.btt.R;
import com.syrania.btt.mvp.ui.widget.SideBar;

public class OtherCityFragment_ViewBinding implements Unbinder {
    private OtherCityFragment target;

    @UiThread
    public OtherCityFragment_ViewBinding(OtherCityFragment target, View source) {
        this.target = target;

        // Throws, naming the field, if source lacks the id or the view found there has another
        // type.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mRvCitys = Utils.findRequiredViewAsType(source, R.id.rv_citys, "field 'mRvCitys'", RecyclerView.class);
        target.mTvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'mTvDialog'", TextView.class);
        target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSidebar'", SideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherCityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call fail at the check above.
        this.target = null;

        target.mEtSearch = null;
        target.mRvCitys = null;
        target.mTvDialog = null;
        target.mSidebar = null;
    }
}
