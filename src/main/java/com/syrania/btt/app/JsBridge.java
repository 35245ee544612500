/*
 * Object exposed to WebView JavaScript; each @JavascriptInterface method is a call the page can
 * make, and the WebView runs these on a background thread. Calls become Android actions: dialing,
 * store and browser intents, clipboard, in-app navigation to MainActivity tabs or CommonActivity,
 * a stay-time service, and ShareSDK share and third-party login. Share and login finish
 * asynchronously in ShareListener. It sets GlobalConfiguration.apiPath and operation, then asks
 * the JsBridgeCallback view to report, so those statics must be written before each view report
 * call.
 */
package com.syrania.btt.app;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.syrania.btt.app.callback.JsBridgeCallback;
import com.syrania.btt.app.service.StayTimeService;
import com.syrania.btt.app.util.ShareBuilder;
import com.syrania.btt.app.util.SpUtils;
import com.syrania.btt.app.util.UrlNavigator;
import com.syrania.btt.mvp.ui.activity.CommonActivity;
import com.syrania.btt.mvp.ui.activity.MainActivity;

import java.util.HashMap;
import java.util.List;

public class JsBridge {
    private Context context;
    private JsBridgeCallback view;
    /**
     * Login type from third_login ("2", "3" or "4"), kept so the later asynchronous completion can
     * report which option the page chose.
     */
    private String loginPlatform;
    private boolean needLogin;

    public JsBridge(Context context, JsBridgeCallback permissionView) {
        this.context = context;
        this.view = permissionView;
    }

    private void openMarket(Context context, String packageName) {
        String url = "market://details?id=" + packageName;
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * Both statics are set before any view call because the report request made through the view
     * reads them.
     */
    private void handlePlatformLogin(Platform platform) {
        String platformName = platform.getName();
        GlobalConfiguration.apiPath = "front/bindphone";
        GlobalConfiguration.operation = "third_login";
        if (QQ.NAME.equals(platformName)) {
            // QQ and Weibo report the platform access token, while WeChat reports the unionid
            // stored in the platform database.
            String token = platform.getDb().getToken();
            view.reportThirdLogin(loginPlatform, token);

        } else if (SinaWeibo.NAME.equals(platformName)) {
            String token = platform.getDb().getToken();
            view.reportThirdLogin(loginPlatform, token);

        } else if (Wechat.NAME.equals(platformName)) {
            String token = platform.getDb().get("unionid");
            // On a page whose title contains "任务详情", WeChat authorization binds the account
            // (operation bind_vx) instead of logging in, and no token is passed.
            if (view.getTitleText().contains("任务详情")) {
                GlobalConfiguration.apiPath = "front/bindphone";
                GlobalConfiguration.operation = "bind_vx";
                view.reportWechatBind();
            } else {
                view.reportThirdLogin(loginPlatform, token);
            }
        }


    }

    private void dialPhone(String phoneNum) {

        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");
        // ACTION_DIAL opens the dialer with the number filled in and places no call.
        intent.setData(Uri.parse("tel:" + phoneNum));
        ArmsUtils.startActivity(intent);
    }


    /**
     * One listener class serves both flows: an empty type means third-party login, and a non-empty
     * type means share.
     */
    class ShareListener implements PlatformActionListener {
        private String actionType;

        public ShareListener(String type) {
            actionType = type;
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log.d("ContentValues", "onComplete: 操作成功" + platform.getName());
            if (TextUtils.isEmpty(actionType)) {
                handlePlatformLogin(platform);
            } else {
                // The constructor value is what sendShareResult reports as the share id;
                // shareContent passes its channel argument here.
                sendShareResult(actionType, platform.getName());
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Log.d("ContentValues", "onError: 操作失败");
            if (TextUtils.isEmpty(actionType)) {
                ArmsUtils.makeText(context, "登录失败");
            } else {
                ArmsUtils.makeText(context, "分享失败");
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log.d("ContentValues", "onCancel: 操作取消");
            if (TextUtils.isEmpty(actionType)) {
                ArmsUtils.makeText(context, "登录取消");
            } else {
                ArmsUtils.makeText(context, "分享取消");
            }
        }
    }

    private void sendShareResult(String shareId, String platformName) {
        String channel = "";
        GlobalConfiguration.apiPath = "api/share_callback";
        GlobalConfiguration.operation = "share";
        // Maps ShareSDK platform names to channel codes; for example "WechatMoments" gives "3",
        // and an unknown name leaves the channel empty but still reports.
        switch (platformName) {
            case "QZone":
                channel = "2";
                break;
            case "QQ":
                channel = "1";
                break;
            case "Wechat":
                channel = "4";
                break;
            case "WechatMoments":
                channel = "3";
                break;
            case "SinaWeibo":
                channel = "5";
                break;
            default:
                break;
        }
        view.reportShare(shareId, channel);
    }

    /**
     * Per-platform fields set in the content callback override the builder's common values just
     * for that platform; other platforms keep the common values.
     */
    private void shareContent(String title, String content, String url, String picUrl, String channel, String shareId) {
        new ShareBuilder(context)
                .setTitle(title)
                .setText(content)
                .setImageUrl(picUrl)
                .setTitleUrl(url)
                .setSite(channel)
                .setPlatforms(shareId)
                .setCallback(new ShareListener(channel))
                .setContentCallback((platform, paramsToShare) -> {
                    //腾讯的特殊处理
                    if (platform.getName().equals(QQ.NAME)) {
                        paramsToShare.setText(content + url);
                        paramsToShare.setImageUrl(picUrl);
                        //QQ空间的特殊处理
                    } else if (platform.getName().equals(QZone.NAME)) {
                        paramsToShare.setImageUrl(picUrl);
                        paramsToShare.setTitle(title);
                        paramsToShare.setTitleUrl(url);
                        paramsToShare.setText(content);
                        paramsToShare.setSite("八头条");
                    } else if (platform.getName().equals(WechatMoments.NAME)) {
                        paramsToShare.setImageUrl(picUrl);
                        // Moments shows the title and the content joined by a newline in the title
                        // field.
                        paramsToShare.setTitle(title + "\n" + content);
                        paramsToShare.setUrl(url);
                    }
                })
                .show();
    }

    private void openMainPage(String url, boolean isNeedLogin) {
        // Substrings are tested in order, and the first match wins; "x/front/ucenter?a=1" gives
        // tab 3, and a URL matching nothing stays on tab 0.
        int index = 0;
        if (url.contains("front/ucenter")) {
            index = 3;
        } else if (url.contains("front/parttimelist")) {
            index = 1;
        } else if (url.contains("front/newsList")) {
            index = 2;
        } else if (url.contains("index/index")) {
            index = 0;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", index);
        intent.putExtra("isLogin", isNeedLogin);
        ArmsUtils.startActivity(intent);
    }

    private boolean openQqGroup(String qqKey) {
        Intent intent = new Intent();
        // The key is appended to an already URL-encoded address, so it must itself be URL-safe.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqKey));
        try {
            ArmsUtils.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any failure to start the intent gives false; qqgroup ignores the result.
            return false;
        }
    }

    private void loginWithPlatform(String loginType) {
        // Stored even when the type matches no case below, and then nothing else happens.
        loginPlatform = loginType;
        switch (loginType) {
            case "2":
                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (sinaWeibo.isAuthValid()) {
                    // Clearing an existing authorization forces a fresh login, so the completion
                    // always brings a new token.
                    sinaWeibo.removeAccount(true);
                }
                sinaWeibo.setPlatformActionListener(new ShareListener(""));
                sinaWeibo.SSOSetting(false);
                // Requesting user info starts authorization, and the result arrives in
                // ShareListener with an empty type, which takes the login path.
                sinaWeibo.showUser(null);
                break;
            //QQ登录
            case "3":
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                if (qq.isAuthValid()) {
                    qq.removeAccount(true);
                }
                qq.setPlatformActionListener(new ShareListener(""));
                qq.SSOSetting(false);
                qq.showUser(null);
                break;
            case "4":
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                if (wechat.isAuthValid()) {
                    wechat.removeAccount(true);
                }
                wechat.setPlatformActionListener(new ShareListener(""));
                wechat.SSOSetting(false);
                wechat.showUser(null);
                break;


            default:
                break;
        }
    }

    @JavascriptInterface
    public void call_phone(String s) {


        // Below API 23 permissions are granted at install, so the dialer opens directly; newer
        // versions ask at runtime through the view's RxPermissions.
        if (Build.VERSION.SDK_INT < 23) {
            dialPhone(s);
        } else {
            PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    dialPhone(s);
                }

                @Override
                public void onRequestPermissionFailure(List<String> permissionDenied) {
                    ArmsUtils.makeText(context, "电话权限获取失败，电话无法呼出");
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionDeniedForever) {
                    ArmsUtils.makeText(context, "电话无法呼出，如不小心点错，可在设置中重新获取权限");
                }
            }, view.getRxPermissions(), ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler());

        }

    }

    @JavascriptInterface
    public void common_share(String title, String content, String sharePic, String uri, String channel, String shareId) {
        // The JavaScript order passes the picture before the URL, while shareContent takes the URL
        // before the picture, so the two are swapped here.
        shareContent(title, content, uri, sharePic, channel, shareId);
    }

    @JavascriptInterface
    public void controller_jump(String url) {
        int type = UrlNavigator.getPageType(url);
        // -1 means the URL is no main tab: it is rebuilt and opened in CommonActivity; any other
        // value selects that MainActivity tab.
        if (type == -1) {
            url = UrlNavigator.buildUrl(url);
            Intent intent = new Intent(context, CommonActivity.class);
            intent.putExtra("url", url);
            ArmsUtils.startActivity(intent);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("position", type);
            ArmsUtils.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void html5(String url) {
        String curUrl = view.getTitleText();
        // The value is the page title, not a URL; on a task-detail page the link opens in an
        // external app, and otherwise it opens in CommonActivity.
        if (curUrl != null && curUrl.contains("任务详情")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            ArmsUtils.startActivity(intent);
        } else {
            needLogin = false;
            Intent intent = new Intent(context, CommonActivity.class);
            intent.putExtra("url", url);
            ArmsUtils.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void jumptomarket(String info) {
        // Takes the text before the first '#'; "pkg.name#x" gives "pkg.name", and input without
        // '#' is used whole.
        String packageName = info.split("#")[0];
        openMarket(context, packageName);
    }

    @JavascriptInterface
    public void login_success(String userInfo, String apiPath) {
        // Takes the value of the first key=value pair; "uid=42&t=x" gives "42", and a first pair
        // without '=' throws before anything is saved.
        GlobalConfiguration.userId = userInfo.split("&")[0].split("=")[1];
        SpUtils.putValue(context, "userid", GlobalConfiguration.userId);
        // "path=front/ucenter" becomes "front/ucenter"; openMainPage still gets the full string
        // and matches it by substring.
        GlobalConfiguration.apiPath = apiPath.split("=")[1];
        openMainPage(apiPath, true);
        GlobalConfiguration.reportSignIn(GlobalConfiguration.userId, null);

    }

    @JavascriptInterface
    public void logout() {
        view.showLogoutPopupOnUi();
    }

    @JavascriptInterface
    public void out_html(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        ArmsUtils.startActivity(intent);
    }

    @JavascriptInterface
    public void pathcopy(String s) {

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copyText", s);

// Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip);
        // The toast runs after the clip is set, so it follows a successful copy.
        ArmsUtils.makeText(context, "亲,已成功复制内容到剪切板");
    }

    @JavascriptInterface
    public void qqgroup(String qqKey) {
        openQqGroup(qqKey);
    }

    @JavascriptInterface
    public void set_dust() {
        if (view != null) {
            view.showClearCacheDialogAsync();
        }
    }

    @JavascriptInterface
    public void showToast(String s) {
        view.showToast(s);
    }


    @JavascriptInterface
    public void third_login(String loginType) {
        loginWithPlatform(loginType);
    }

    @JavascriptInterface
    public void toreport(String newsIds, String packageName, String stayTime) {
        // A non-numeric stayTime throws NumberFormatException before the service is started.
        int stayTimeInt = Integer.parseInt(stayTime);


        Intent intent = new Intent(context, StayTimeService.class);
        intent.putExtra("packageName", packageName);
        intent.putExtra("id", newsIds);
        intent.putExtra("stay_time", stayTimeInt);
        intent.putExtra("presenter", view.getPresenter());
        context.startService(intent);
    }

    @JavascriptInterface
    public void wx_xcx_jump(String miniProgramId, String path) {
        // An empty mini-program id does nothing.
        if (!TextUtils.isEmpty(miniProgramId))
        UrlNavigator.shareToWechat(context,path,miniProgramId);
    }
}
