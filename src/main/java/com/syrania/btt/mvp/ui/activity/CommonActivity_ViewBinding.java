/*
 * Connects CommonActivity's annotated fields and its title-back click to views found under a
 * source view, and undoes those links in unbind. The constructor looks up each required id and
 * fails if a view is missing or has the wrong type. It also attaches a debounced click listener
 * that passes the clicked view to onViewClicked. unbind nulls the fields and the listener and may
 * run only once.
 */
package com.syrania.btt.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.btt.R;

public class CommonActivity_ViewBinding implements Unbinder {
  private CommonActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewTitleBack;

  @UiThread
  public CommonActivity_ViewBinding(final CommonActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_title_back, "field 'mTvTitleBack' and method 'onViewClicked'");
    target.mTvTitleBack = Utils.castView(view, R.id.tv_title_back, "field 'mTvTitleBack'", TextView.class);
    viewTitleBack = view;
    // The debouncing listener drops clicks that arrive before the previous one's handling has been
    // reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on because onViewClicked switches on its id.
        target.onViewClicked(v);
      }
    });
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleBack = null;
    target.mTvTitleText = null;
    target.mTvSubtitle = null;
    // After this, CommonActivity's null checks on mWebView make late posts and title callbacks do
    // nothing.
    target.mWebView = null;
    target.mSrl = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
