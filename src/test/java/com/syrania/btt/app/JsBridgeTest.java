/*
 * Opens CommonActivity on a detail-page URL with user id 42 and city code 420100 set globally,
 * takes the JsBridge object the WebView registered as "contact", and calls its methods directly.
 * Each test checks the effect through Robolectric: the next started activity or service, toasts,
 * the clipboard, dialogs, or the requests the local backend recorded. The request helper waits
 * until a recorded request's parameters match, because those calls go out on background threads.
 * Platforms are prepared with completeWith before the bridge uses them.
 */
package com.syrania.btt.app;

import android.Manifest;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.app.AlertDialog;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.syrania.btt.R;
import com.syrania.btt.TestSupport;
import com.syrania.btt.app.service.StayTimeService;
import com.syrania.btt.app.util.SpUtils;
import com.syrania.btt.mvp.ui.activity.CommonActivity;
import com.syrania.btt.mvp.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the bridge "contact" as the page in CommonActivity calls it (on the main thread here). */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private BackendServer server;
    private CommonActivity activity;
    private WebView web;
    private JsBridge bridge;

    @Before
    public void openPage() throws Exception {
        server = TestSupport.server();
        TestSupport.grantAll();
        // These are set before launch so the URLs the bridge builds carry them, as the expected
        // URL ending in userId=42&cityCode=420100 shows.
        GlobalConfiguration.userId = "42";
        GlobalConfiguration.cityCode = "420100";
        activity = (CommonActivity) TestSupport.launch(new Intent(TestSupport.app(), CommonActivity.class)
                .putExtra("url", "http://api.example/index.php?tp=front/detail")).get();
        web = activity.findViewById(R.id.webView);
        // The shadow hands back the object registered under that name, so calls reach the same
        // instance the page script would.
        bridge = (JsBridge) shadowOf(web).getJavascriptInterface("contact");
    }

    @Test
    public void navigationOpensPages() {
        // A parttimelist path opens MainActivity at tab position 1 instead of a web page.
        bridge.controller_jump("tp=front/parttimelist");
        assertEquals(1, next(MainActivity.class).getIntExtra("position", -1));
        // Other paths open CommonActivity with the host prefix added and the user id and city code
        // appended.
        bridge.controller_jump("tp=front/detail&id=5");
        assertEquals("http://api.example/index.php?tp=front/detail&id=5&userId=42&cityCode=420100",
                next(CommonActivity.class).getStringExtra("url"));
        bridge.html5("http://news.example/a.html");
        assertEquals("http://news.example/a.html", next(CommonActivity.class).getStringExtra("url"));
        // Once the page title is 任务详情, html5 opens the link as ACTION_VIEW in another app rather
        // than in CommonActivity.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "任务详情");
        bridge.html5("http://news.example/b.html");
        assertView("http://news.example/b.html", TestSupport.nextStarted());
        bridge.out_html("http://out.example/c.html");
        assertView("http://out.example/c.html", TestSupport.nextStarted());
        // Only the part before '#' goes into the market link as the package id.
        bridge.jumptomarket("com.example.game#12");
        assertView("market://details?id=com.example.game", TestSupport.nextStarted());
        bridge.qqgroup("k7");
        // Only the scheme and path of the QQ group link are checked.
        assertTrue(TestSupport.nextStarted().getData().toString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));

        // The first argument's pairs go to shared preferences and the second's apiPath to
        // GlobalConfiguration. MainActivity then opens at position 3 with isLogin set.
        bridge.login_success("userid=77&name=x", "apiPath=front/ucenter");
        assertEquals("77", SpUtils.getString(activity, "userid", null));
        assertEquals("front/ucenter", GlobalConfiguration.apiPath);
        Intent main = next(MainActivity.class);
        assertEquals(3, main.getIntExtra("position", -1));
        assertTrue(main.getBooleanExtra("isLogin", false));
    }

    @Test
    public void platformsShareLoginAndReportToServer() {
        // QQ is prepared to complete, so the share is reported to the backend and the request can
        // be found by its share_id.
        ShareSDK.getPlatform(QQ.NAME).completeWith("tok-share");
        bridge.common_share("标题", "内容", "http://img.example/s.png", "http://news.example/s.html", "sh-9", QQ.NAME);
        Map<String, String> share = request(p -> "sh-9".equals(p.get("share_id")));
        assertEquals("api/share_callback", share.get("apiPath"));
        assertEquals("share", share.get("operation"));
        assertEquals("1", share.get("channel"));

        // no platform named: the user picks one; its client is not installed
        bridge.common_share("标题", "内容", "http://img.example/s.png", "http://news.example/s.html", "sh-10", "");
        shadowOf(getMainLooper()).idle();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's context wraps the activity, so its base context must be the activity
        // itself.
        assertSame(activity, ((ContextWrapper) chooser.getContext()).getBaseContext());
        // The item at index 3 is chosen, and the test expects the 分享失败 toast because that client
        // is not installed.
        shadowOf(chooser.getListView()).performItemClick(3);
        TestSupport.waitUntil(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));

        ShareSDK.getPlatform(QQ.NAME).completeWith("tok-qq");
        // Type 3 logs in through QQ, and the backend request carries the token QQ completed with.
        bridge.third_login("3");
        Map<String, String> login = request(p -> "tok-qq".equals(p.get("token")));
        assertEquals("third_login", login.get("operation"));
        assertEquals("3", login.get("type"));
        // WeChat has not been prepared yet here, so type 4 ends in the 登录失败 toast.
        bridge.third_login("4");
        TestSupport.waitUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.completeWith("tok-wx");
        Map<String, Object> shared = new HashMap<>();
        // Collects the share parameters the bridge hands to the WeChat platform.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> values) {
                shared.putAll(values);
            }

            public void onError(Platform platform, int action, Throwable error) {
            }

            public void onCancel(Platform platform, int action) {
            }
        });
        // An empty user name shares nothing, while a non-empty one shares a mini program with that
        // name and path and starts no activity.
        bridge.wx_xcx_jump("", "pages/index");
        shadowOf(getMainLooper()).idle();
        assertTrue(shared.isEmpty());
        bridge.wx_xcx_jump("gh_1", "pages/index");
        shadowOf(getMainLooper()).idle();
        assertEquals(Platform.SHARE_WXMINIPROGRAM, shared.get("shareType"));
        assertEquals("gh_1", shared.get("wxUserName"));
        assertEquals("pages/index", shared.get("wxPath"));
        assertNull(TestSupport.nextStarted());

        // WeChat login saves its union id, but binds it on a task's detail page
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "详情");
        // Under the title 详情, WeChat login is reported as an ordinary third_login with the WeChat
        // token.
        bridge.third_login("4");
        assertEquals("third_login", request(p -> "tok-wx".equals(p.get("token"))).get("operation"));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "任务详情-兼职");
        bridge.third_login("4");
        assertEquals("front/bindphone", request(p -> "bind_vx".equals(p.get("operation"))).get("apiPath"));
    }

    @Test
    public void deviceCallsCopyAndToast() {
        // With CALL_PHONE granted, the bridge starts ACTION_DIAL with a tel: URI.
        bridge.call_phone("10086");
        Intent dial = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // After CALL_PHONE is denied, the loop drains every started intent to show none is a dial,
        // and a toast explains how to grant the permission again.
        shadowOf(TestSupport.app()).denyPermissions(Manifest.permission.CALL_PHONE);
        bridge.call_phone("10086");
        shadowOf(getMainLooper()).idle();
        for (Intent asked; (asked = TestSupport.nextStarted()) != null; ) {
            assertNotEquals(Intent.ACTION_DIAL, asked.getAction());
        }
        assertEquals("电话无法呼出，如不小心点错，可在设置中重新获取权限", ShadowToast.getTextOfLatestToast());

        bridge.pathcopy("邀请码 8848");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("亲,已成功复制内容到剪切板", ShadowToast.getTextOfLatestToast());
        // The toast is posted to the main looper, so the looper is idled before checking it.
        bridge.showToast("签到成功");
        shadowOf(getMainLooper()).idle();
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toreportReportsTheStayAfterItsSeconds() {
        // The arguments are the ids, the package name and the seconds as text, and the bridge
        // starts StayTimeService with stay_time set to 5.
        bridge.toreport("11,12", "com.example.news", "5");
        Intent started = shadowOf(TestSupport.app()).getNextStartedService();
        assertEquals(StayTimeService.class.getName(), started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("stay_time", 0));
        // Robolectric only records the start, so the service is created and started by hand with
        // the recorded intent.
        Service service = Robolectric.buildService(StayTimeService.class, started).create().startCommand(0, 1).get();
        // At 4 of the 5 seconds no report for the package has gone out. The fifth second sends the
        // stay report and the service stops itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(server.requests().stream().noneMatch(r -> "com.example.news".equals(r.params.get("packageName"))));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Map<String, String> stay = request(p -> "com.example.news".equals(p.get("packageName")));
        assertEquals("stay", stay.get("operation"));
        assertEquals("11,12", stay.get("id"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private Map<String, String> request(Predicate<Map<String, String>> which) {
        // The one-element array lets the lambda keep the match. waitUntil runs the main looper
        // between checks and fails after 15 s.
        Map<String, String>[] found = new Map[1];
        TestSupport.waitUntil(() -> server.requests().stream().filter(r -> which.test(r.params)).findFirst()
                .map(r -> found[0] = r.params).isPresent());
        return found[0];
    }

    /**
     * Consumes the next started intent and fails if it names a different activity.
     */
    private static Intent next(Class<?> screen) {
        Intent intent = TestSupport.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
