/*
 * Tests the web-page activity opened with a "url" extra, using a shadowed WebView whose chrome
 * client and JavaScript interface the tests call directly. openPage sets the static user and city,
 * grants permissions and launches the activity, then keeps the WebView and its chrome client for
 * the tests. The tests feed titles, progress, history, hit-test results and file-chooser results
 * to these objects, and check the title bar, the activities started, saved files, toasts and
 * stored values. ShadowFileChooserParams stands in for the parseResult behaviour that a
 * file-chooser test relies on.
 */
package com.syrania.btt.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jess.arms.utils.DataHelper;
import com.syrania.btt.R;
import com.syrania.btt.TestSupport;
import com.syrania.btt.app.GlobalConfiguration;
import com.syrania.btt.app.JsBridge;
import com.syrania.btt.app.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the web page screen, as the app opens it with an "url" extra. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CommonActivityTest.ShadowFileChooserParams.class)
public class CommonActivityTest {
    /**
     * Every sub-page expected below shares the same host and index.php path.
     */
    private static final String URL = "http://api.example/index.php?tp=front/tasklist";

    private CommonActivity activity;
    private WebView web;
    private WebChromeClient chrome;

    @Before
    public void openPage() throws Exception {
        // Only the call's side effect is needed here; its return value is unused.
        TestSupport.server();
        TestSupport.grantAll();
        // Sub-page URLs end with these two values, which is why they appear there as
        // userId=42&cityCode=420100.
        GlobalConfiguration.userId = "42";
        GlobalConfiguration.cityCode = "420100";
        activity = (CommonActivity) TestSupport.launch(new Intent(TestSupport.app(), CommonActivity.class).putExtra("url", URL)).get();
        web = activity.findViewById(R.id.webView);
        // The chrome client is captured once so that tests can call its callbacks in place of a
        // page.
        chrome = shadowOf(web).getWebChromeClient();
    }

    @Test
    public void loadsUrlWithBridgeAndFollowsPageTitle() {
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("contact") instanceof JsBridge);
        // the page with the bridge loads no insecure content into a secure page
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        TextView title = activity.findViewById(R.id.tv_title_text);
        TextView sub = activity.findViewById(R.id.tv_subtitle);

        // The subtitle and what it opens both depend on the title received.
        chrome.onReceivedTitle(web, "任务列表");
        assertEquals("任务列表", title.getText().toString());
        assertEquals("我的任务", sub.getText().toString());
        sub.performClick();
        // A sub-page opens as a new CommonActivity whose url is the same base with its own tp plus
        // the user and city parameters.
        assertPage("http://api.example/index.php?tp=front/mymintask&userId=42&cityCode=420100", TestSupport.nextStarted());

        chrome.onReceivedTitle(web, "我的钱包");
        assertEquals("设置", sub.getText().toString());
        sub.performClick();
        assertPage("http://api.example/index.php?tp=front/purseSet&userId=42&cityCode=420100", TestSupport.nextStarted());

        // url-like titles are not shown; other titles have no sub-page
        chrome.onReceivedTitle(web, "http://api.example/index.php");
        assertEquals("我的钱包", title.getText().toString());
        chrome.onReceivedTitle(web, "新闻详情");
        assertEquals("", sub.getText().toString());
        // A title with no sub-page clears the subtitle and disables it, so it can open nothing.
        assertFalse(sub.isEnabled());
    }

    @Test
    public void pullRefreshesAndBackWalksHistoryThenCloses() {
        SwipeRefreshLayout srl = activity.findViewById(R.id.srl);
        srl.setRefreshing(true);
        // A real swipe is what normally fires this listener, so it is read from the private
        // mListener field by reflection; that depends on the support library keeping the field's
        // name.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Progress reaching 100 is what stops the refresh indicator.
        chrome.onProgressChanged(web, 100);
        assertFalse(srl.isRefreshing());

        // With two history entries the page can go back, so back steps through history once
        // instead of closing.
        shadowOf(web).pushEntryToHistory(URL);
        shadowOf(web).pushEntryToHistory("http://api.example/index.php?tp=front/detail");
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // The title's back control closes the screen even though the history still has an entry.
        activity.findViewById(R.id.tv_title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void longPressOnImageSavesIt() throws Exception {
        File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png");
        // Deleting first means the size check below can pass only if this run wrote the file.
        saved.delete();
        // The saved name photo.png matches the last path segment of the image URL given here.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "http://img.example/upload/photo.png"));
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
        PopupWindow menu = shadowOf(TestSupport.app()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.item_longclicked_saveImage).performClick();
        assertFalse(menu.isShowing());
        // Polling is needed because the save completes asynchronously; the toast reports the full
        // saved path.
        TestSupport.waitUntil(() -> ("图片已保存到" + saved.getPath()).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Files.size(saved.toPath()) > 0);
    }

    @Test
    public void chosenFileIsHandedToThePage() {
        Uri[][] handed = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> handed[0] = uris;
        // true means the activity took charge of the callback and will call it later.
        assertTrue(chrome.onShowFileChooser(web, callback, new Params()));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 2 is what connects the returned result back to the file callback.
        assertEquals(2, chooser.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The result goes through onActivityResult and the shadowed parseResult, which is how the
        // picked Uri reaches the callback.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, handed[0]);
    }

    @Test
    public void pageClearsCacheAndLogsOut() throws Exception {
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("contact");
        File cacheDir = activity.getCacheDir();
        // Emptying the directory first makes the single 2048-byte file the only content counted,
        // which is 2048 / 1024 = 2.0 KB in the toast.
        DataHelper.deleteDir(cacheDir);
        cacheDir.mkdirs();
        Files.write(new File(cacheDir, "page.bin").toPath(), new byte[2048]);
        // The bridge is called directly, as page script would call it; idling runs the dialog it
        // posts.
        bridge.set_dust();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否清空缓存?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(new File(cacheDir, "page.bin").exists());
        assertEquals("共清理了:2.0KB缓存文件", ShadowToast.getTextOfLatestToast());

        // The cast picks the Object overload of putValue, so the id is stored as the string "42".
        SpUtils.putValue(activity, "userid", (Object) "42");
        bridge.logout();
        shadowOf(getMainLooper()).idle();
        PopupWindow popup = shadowOf(TestSupport.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_pop_confirm).performClick();
        assertFalse(popup.isShowing());
        // Logout sets "0" both in the stored preferences and in the static user id.
        assertEquals("0", SpUtils.getString(activity, "userid", null));
        assertEquals("0", GlobalConfiguration.userId);
        Intent main = TestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isLogOut", false));
        // ShadowLog keeps logged messages by tag, so this shows that the sign-off event was
        // logged.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals("sign off")));
    }

    private static void assertPage(String url, Intent intent) {
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    /** What WebView gives for an <input type=file accept=image/*>. */
    private static class Params extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[]{"image/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            // This requests any openable image, matching the accept types above.
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        }
    }

    /** Robolectric has no WebView provider: what Chromium's parseResult answers for a single pick. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // Only an OK result whose intent carries data yields a one-element array; a cancel or
            // a missing Uri gives null.
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                    ? new Uri[]{data.getData()} : null;
        }
    }
}
