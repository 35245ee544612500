/*
 * Shows a web page named by the "url" extra in a WebView and bridges that page to native features.
 * initData configures the WebView and loads the page. The configuration covers settings, a
 * JsBridge exposed as "contact", a page client, a file-choosing chrome client and a long-press
 * handler. Page titles reported by the chrome callback drive the native title bar and a subtitle
 * shortcut. Pull-to-refresh reloads the page, and back steps through web history before leaving.
 * JsBridgeHandler lets page script open the cache and logout dialogs, show toasts and send
 * presenter reports. Pending file-chooser callbacks are kept in fields and answered in
 * onActivityResult.
 */
package com.syrania.btt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrania.btt.R;
import com.syrania.btt.app.FileChooserClient;
import com.syrania.btt.app.GlobalConfiguration;
import com.syrania.btt.app.JsBridge;
import com.syrania.btt.app.callback.JsBridgeCallback;
import com.syrania.btt.app.callback.WebChromeListener;
import com.syrania.btt.app.util.SizeFormatUtils;
import com.syrania.btt.app.util.SpUtils;
import com.syrania.btt.app.util.UriPathUtils;
import com.syrania.btt.app.util.UrlNavigator;
import com.syrania.btt.di.CommonComponent;
import com.syrania.btt.di2.CommonModule;
import com.syrania.btt.mvp.contract.CommonContract;
import com.syrania.btt.mvp.presenter.CommonPresenter;
import com.syrania.btt.mvp.ui.widget.SaveImagePopup;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.Serializable;

public class CommonActivity extends BaseActivity<CommonPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        CommonContract.CommonContractView {
    @BindView(R.id.tv_title_back)
    TextView mTvTitleBack;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    /**
     * Pending chooser callback. It is held until onActivityResult replies and is then cleared, so
     * each request gets a single answer.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;//上传图片,Android 5.0以上
    private ValueCallback<Uri> uploadMessage;//上传图片

    /**
     * Dims the whole window through its alpha: 0.5 behind popups, and 1 to restore.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    /**
     * 更新标题和子标题
     */
    private void updateTitle(String title) {
        // Title callbacks can arrive after unbind has nulled the views, so the method bails out
        // then.
        if (mTvTitleText == null || mTvSubtitle == null) {
            return;
        }
        mTvTitleText.setText(title);
        // Two steps: the title picks subtitle text and a code, then the code picks the sub page
        // and the enabled state. For example, "我的钱包" gives subtitle "设置" and code 2, which sets
        // subPageUrl to "front/purseSet" and enables the subtitle.
        int subTabType = 0;
        switch (title) {
            case "任务列表":
                mTvSubtitle.setText("我的任务");
                subTabType = 1;
                break;
            case "我的钱包":
                mTvSubtitle.setText("设置");
                subTabType = 2;
                break;
            default:
                mTvSubtitle.setText("");
                subTabType = 0;
                break;
        }
        switch (subTabType) {
            case 1:
                // GlobalConfiguration.subPageUrl is static and shared by every instance. The click
                // listener below calls UrlNavigator.getSubPageUrl only at tap time.
                GlobalConfiguration.subPageUrl = "front/mymintask";
                mTvSubtitle.setEnabled(true);
                break;
            case 2:
                GlobalConfiguration.subPageUrl = "front/purseSet";
                mTvSubtitle.setEnabled(true);
                break;
            default:
                mTvSubtitle.setEnabled(false);
                break;
        }
        // The listener is set even when the subtitle is disabled; a disabled view does not deliver
        // clicks. A tap opens another CommonActivity on the sub page.
        mTvSubtitle.setOnClickListener(view -> {
            Intent intent = new Intent(this, CommonActivity.class);
            intent.putExtra("url", UrlNavigator.getSubPageUrl());
            ArmsUtils.startActivity(intent);
        });
    }

    /**
     * @return true，拦截事件
     */
    private boolean onWebImageLongClick(View view) {
        // The cast holds because WebViewLongClickListener is attached only to mWebView.
        WebView webView = (WebView) view;
        WebView.HitTestResult result = webView.getHitTestResult();
        if (null == result) {
            return false;
        }
        // UNKNOWN_TYPE returns false so the default long-press handling still runs.
        int type = result.getType();
        if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
            return false;
        }

        String extra = "";
        // The popup is built for every known hit type but shown only for IMAGE_TYPE. Other types
        // still return true, which consumes the long press without showing a menu.
        final SaveImagePopup menu = new SaveImagePopup(this, 5, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (type) {
            case WebView.HitTestResult.PHONE_TYPE: // 处理拨号
                break;
            case WebView.HitTestResult.EMAIL_TYPE: // 处理Email
                break;
            case WebView.HitTestResult.GEO_TYPE: // 地图类型
                break;
            case WebView.HitTestResult.SRC_ANCHOR_TYPE: // 超链接
                break;
            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                break;
            case WebView.HitTestResult.IMAGE_TYPE: // 处理长按图片的菜单项
                // 获取图片的路径
                extra = result.getExtra();

                setWindowAlpha(0.5f);
                menu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
        // Copied into a final local so the anonymous click listener can capture it.
        final String finalExtra = extra;
        //设置菜单的点击
        menu.getItemView(R.id.item_longclicked_saveImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.dismiss();
                setWindowAlpha(1f);
                // The window alpha is restored before the URL is passed to the presenter's
                // saveImage.
                mPresenter.saveImage(finalExtra);
            }
        });
        // Restores the alpha whichever way the popup closes, not only through the save item.
        menu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        return true;
    }

    /**
     * 初始化WebView设置
     */
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Before KITKAT, image loading starts off and onPageFinished turns it on, so text renders
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, a secure page will not load insecure subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Page script reaches the bridge as the global "contact"; calls into JsBridgeHandler come
        // from there.
        mWebView.addJavascriptInterface(new JsBridge(getApplicationContext(), new JsBridgeHandler()), "contact");
        mWebView.setWebViewClient(new PageLoadClient());
        // FileChooserClient is given WebChromeCallback, whose onShowFileChooser stores the
        // callback in uploadMessageAboveL.
        mWebView.setWebChromeClient(new FileChooserClient(this, new WebChromeCallback()));
        mWebView.setOnLongClickListener(new WebViewLongClickListener());
    }

    private void showClearCacheDialog() {
        new AlertDialog.Builder(this)
                .setMessage("是否清空缓存?")
                .setPositiveButton("确定", (dialog, which) -> {
                    ArmsUtils.makeText(this, "正在清理缓存");
                    File cacheDir = getCacheDir();
                    long cacheSize = DataHelper.getDirSize(cacheDir);
                    DataHelper.deleteDir(cacheDir);
                    ArmsUtils.makeText(this, "共清理了:" + SizeFormatUtils.format(cacheSize) + "缓存文件");
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showLogoutPopup() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_logout, null, false);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background lets outside touches dismiss the popup on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(mWebView, Gravity.CENTER, 0, 0);

        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        inflate.findViewById(R.id.tv_pop_confirm).setOnClickListener(v -> {
            // Logout resets both the stored and in-memory user id to "0", then opens MainActivity
            // at position 0 with isLogOut set.
            SpUtils.putValue(this, "userid", "0");
            GlobalConfiguration.userId = "0";
            popupWindow.dismiss();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("position", 0);
            intent.putExtra("isLogOut", true);
            ArmsUtils.startActivity(intent);
            GlobalConfiguration.reportSignOff();
        });
        inflate.findViewById(R.id.tv_pop_cancel).setOnClickListener(v -> popupWindow.dismiss());
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1f);
        alphaAnimation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                return 0;
            }
        });
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_common;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        CommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an intent or url, the WebView is never configured and no refresh listener is
        // set.
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        initWebView();
        mWebView.loadUrl(url);
        mSrl.setOnRefreshListener(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is null when the chooser was cancelled, returned no intent, or carried no
        // URI.
        Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
        if (result == null) {
            // Every pending callback is answered with null. The WebView needs a reply before it
            // will open another chooser, and clearing the fields readies them for the next
            // request.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            return;
        }
        // Request code 1 answers uploadMessage and code 2 answers uploadMessageAboveL.
        switch (requestCode) {
            case 1:
                if (uploadMessage != null) {
                    // Turns the returned URI into a file path and then a file URI; an empty path
                    // is answered with null.
                    String photoUri = UriPathUtils.getPath(this, result);
                    if (TextUtils.isEmpty(photoUri)) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    } else {
                        Uri output = Uri.fromFile(new File(photoUri));
                        uploadMessage.onReceiveValue(output);
                        uploadMessage = null;
                    }
                }
                break;
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (uploadMessageAboveL != null) {
                        // parseResult converts the result intent into the Uri array the callback
                        // expects.
                        uploadMessageAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                        uploadMessageAboveL = null;
                    }
                }
                break;
            default:
                // Any other request code shows a failure toast and leaves the pending callbacks
                // unanswered.
                ArmsUtils.makeText(getApplicationContext(), "抱歉...上传图片失败,请检查网络后重试");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key walks back through the page history first and leaves only when there is
        // none.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posted so the script call runs after pending UI messages. The null check covers a post
        // that runs after unbind.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null)
                    mWebView.loadUrl("javascript:p_add_stopvid()");
            }
        });
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped by onProgressChanged when progress reaches 100.
        mWebView.reload();
    }

    @OnClick({R.id.tv_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                // Same rule as onBackPressed: web history first, then finish.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    public class JsBridgeHandler implements JsBridgeCallback {

        @Override
        public void showClearCacheDialogAsync() {
            // Bridge methods are called on a WebView background thread, so UI work is posted to
            // the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showClearCacheDialog();
                }
            });
        }

        @Override
        public RxPermissions getRxPermissions() {
            // Creates a new RxPermissions bound to this activity on each call.
            return new RxPermissions(CommonActivity.this);
        }

        @Override
        public void reportThirdLogin(String type, String token) {
            mPresenter.reportThirdLogin(type, token);
        }

        @Override
        public void reportShare(String shareId, String channel) {
            mPresenter.reportShare(shareId, channel);
        }

        @Override
        public void showLogoutPopupOnUi() {
            runOnUiThread(() -> showLogoutPopup());
        }

        @Override
        public void reportWechatBind() {
            mPresenter.reportWechatBind();
        }

        @Override
        public String getTitleText() {
            // Returns "" once unbind has nulled the title view.
            return mTvTitleText == null ? "" : mTvTitleText.getText().toString();
        }

        @Override
        public void showToast(String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArmsUtils.makeText(getApplicationContext(), message);
                }
            });
        }

        @Override
        public Serializable getPresenter() {
            // Returning the presenter as Serializable compiles only because CommonPresenter is
            // Serializable.
            return mPresenter;
        }
    }

    class WebViewLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            return onWebImageLongClick(v);
        }
    }

    public class WebChromeCallback implements WebChromeListener {
        @Override
        public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
            // Stored until onActivityResult answers it under request code 2.
            uploadMessageAboveL = filePathCallback;
        }

        @Override
        public void onProgressChanged(int newProgress) {
            // The refresh spinner stops only on a full load; partial progress leaves it running.
            if (newProgress == 100 && mSrl != null) {
                mSrl.setRefreshing(false);
            }
        }

        @Override
        public void onReceivedTitle(String title) {
            //更新标题和子标题
            if (!TextUtils.isEmpty(title) && !title.contains("index") && !title.contains("http")) {
                updateTitle(title);
            }

        }
    }

    public class PageLoadClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Completes the image-loading deferral from initWebView; on KITKAT and later the
            // setting is already on, so nothing changes.
            if (mWebView != null && !mWebView.getSettings().getLoadsImagesAutomatically()) {
                mWebView.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
