/*
 * Connects ChooseCityActivity's annotated fields and its title-back click to views found under a
 * source view, and undoes those links in unbind. The constructor looks up each required id and
 * fails if a view is missing or has the wrong type. It also attaches a debounced click listener
 * that forwards to onViewClicked. unbind nulls the fields and the listener and may run only once.
 */
package com.syrania.btt.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.btt.R;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewTitleBack;

  @UiThread
  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_title_back, "field 'mTvTitleBack' and method 'onViewClicked'");
    target.mTvTitleBack = Utils.castView(view, R.id.tv_title_back, "field 'mTvTitleBack'", TextView.class);
    viewTitleBack = view;
    // The debouncing listener drops clicks that arrive before the previous click's handling has
    // been reset, so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleBack = null;
    target.mTvTitleText = null;
    target.mTvSubtitle = null;
    target.mFlContainer = null;

    // Removing the listener drops the anonymous class's hold on the activity it captured.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
