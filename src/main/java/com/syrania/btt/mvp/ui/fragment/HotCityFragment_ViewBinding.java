/*
 * Wires HotCityFragment's three views from its layout and routes clicks on the locate and
 * choose-city buttons to onViewClicked. The two clickable views are also kept here, so unbind can
 * remove their listeners after clearing the fragment's fields. A second unbind throws because
 * target is already null.
 */
package com.syrania.btt.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.btt.R;

public class HotCityFragment_ViewBinding implements Unbinder {
  private HotCityFragment target;

  private View locateView;
  private View chooseCityView;

  @UiThread
  public HotCityFragment_ViewBinding(final HotCityFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_locate, "field 'mBtnReLocate' and method 'onViewClicked'");
    target.mBtnReLocate = Utils.castView(view, R.id.btn_locate, "field 'mBtnReLocate'", Button.class);
    locateView = view;
    // DebouncingOnClickListener suppresses a click that arrives before the next frame after
    // another, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvHotCity = Utils.findRequiredViewAsType(source, R.id.rv_hot_city, "field 'mRvHotCity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_city, "field 'mBtnChooseOtherCity' and method 'onViewClicked'");
    target.mBtnChooseOtherCity = Utils.castView(view, R.id.btn_choose_city, "field 'mBtnChooseOtherCity'", Button.class);
    chooseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnReLocate = null;
    target.mRvHotCity = null;
    target.mBtnChooseOtherCity = null;

    // Listeners are removed through the views stored here, because the fragment's own fields are
    // already null.
    locateView.setOnClickListener(null);
    locateView = null;
    chooseCityView.setOnClickListener(null);
    chooseCityView = null;
  }
}
