/*
 * Starts WelcomeActivity the way the launcher does, against a backend server. With permissions
 * granted, it copies the stored user id and the device model into GlobalConfiguration and
 * downloads the city database only once. On the first start it goes to the guide and afterwards to
 * home. A cached ad shows with a per-second countdown, is reported to the server, and opens home
 * when tapped. Denied permissions leave a toast and start nothing. Request counts only look at
 * traffic after the mark taken in setUp, so each test sees just its own requests.
 */
package com.syrania.btt.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrania.btt.R;
import com.syrania.btt.TestSupport;
import com.syrania.btt.app.GlobalConfiguration;
import com.syrania.btt.app.util.CityDbHelper;
import com.syrania.btt.app.util.SpUtils;
import com.syrania.btt.mvp.model.entity.Ads;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.Predicate;

import stubserver.BackendServer;

import static com.syrania.btt.TestSupport.app;
import static com.syrania.btt.TestSupport.launch;
import static com.syrania.btt.TestSupport.nextStarted;
import static com.syrania.btt.TestSupport.waitForStarted;
import static com.syrania.btt.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private BackendServer server;
    /**
     * How many requests the server had before this test, so counts skip earlier tests' traffic.
     */
    private int seen;
    private Intent launcher;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        seen = server.requests().size();
        launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Both globals are blanked so the checks can prove that the activity itself fills them,
        // from the stored "42" and from Build.MODEL.
        GlobalConfiguration.userId = "";
        GlobalConfiguration.deviceModel = "";
        SpUtils.putValue(app(), "userid", "42");
    }

    private long requests(Predicate<BackendServer.Received> which) {
        // Takes the requests from the mark to the current end and counts those that match.
        return server.requests().subList(seen, server.requests().size()).stream().filter(which).count();
    }

    private long reports(String operation) {
        // Counts reports for the cached ad, matched by its operation and by the ad's first_id.
        return requests(r -> operation.equals(r.params.get("operation")) && "1001".equals(r.params.get("first_id")));
    }

    private static String started() {
        // The class name of the next activity started, after waiting for one to start.
        return waitForStarted().getComponent().getClassName();
    }

    @Test
    public void firstLaunchDownloadsCityDbThenShowsGuideOnce() {
        TestSupport.grantAll();
        WelcomeActivity welcome = (WelcomeActivity) launch(launcher).get();
        assertEquals(SplashActivity.class.getName(), started());
        assertTrue(welcome.isFinishing());
        assertEquals("42", GlobalConfiguration.userId);
        assertEquals(Build.MODEL, GlobalConfiguration.deviceModel);
        // Exactly one database download, whose file must hold a non-empty city table.
        assertEquals(1, requests(r -> r.path.endsWith("citydb.db")));
        String path = CityDbHelper.getStorageDirectory(app(), false) + CityDbHelper.DB_NAME;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("select count(*) from city", null)) {
            assertTrue(cursor.moveToFirst() && cursor.getInt(0) > 0);
        } finally {
            db.close();
        }

        // Second start: the database is kept, no ad is cached, the guide was shown once.
        launch(launcher);
        assertEquals(MainActivity.class.getName(), started());
        // The count is still one, so the second start kept the database instead of fetching it
        // again.
        assertEquals(1, requests(r -> r.path.endsWith("citydb.db")));
    }

    private WelcomeActivity showAd() {
        WelcomeActivity welcome = (WelcomeActivity) launch(launcher).get();
        TextView skip = welcome.findViewById(R.id.tv_click_jump_ads);
        ImageView pic = welcome.findViewById(R.id.iv_ads_pic);
        // The ad counts as shown once the skip label is visible and the picture has been loaded
        // into its view.
        waitUntil(() -> skip.getVisibility() == View.VISIBLE && pic.getDrawable() != null);
        // Whole seconds left, rounded down: 3 s less the few ms the looper's clock moved since the image came.
        String first = skip.getText().toString();
        assertTrue(first, first.matches("[23]s 跳过"));
        idleFor(1);
        // After one more second the leading digit drops by one: for "3s" the sum '3' - '1' gives
        // 2, so "2s" is expected.
        assertEquals((first.charAt(0) - '1') + "s 跳过", skip.getText().toString());
        return welcome;
    }

    private static void idleFor(int seconds) {
        // Advances the main looper's clock, which runs the countdown's delayed posts that fall
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void cachedAdCountsDownReportsAndOpensMainOnTap() throws Exception {
        TestSupport.grantAll();
        // A city table file is put in place, as an earlier start would leave it.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(CityDbHelper.getStorageDirectory(app(), false) + CityDbHelper.DB_NAME), null);
        db.execSQL("create table city(name TEXT, cityid TEXT)");
        db.close();
        // The ad's picture is served by the test server, and saving it under "ads_bean" makes it
        // the cached ad for the next start.
        Ads.DataBean ad = new Gson().fromJson("{\"first_id\":\"1001\",\"pic\":\"" + server.url()
                + "/img/ads_1001.png\",\"url\":\"tp=front/newsList\",\"type\":\"1\"}", Ads.DataBean.class);
        SpUtils.save(app(), "ads_bean", ad);

        WelcomeActivity welcome = showAd();
        waitUntil(() -> reports("look_first") == 1);
        welcome.findViewById(R.id.iv_ads_pic).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The tapped ad travels to MainActivity as a serializable extra that keeps its url.
        assertEquals("tp=front/newsList", ((Ads.DataBean) main.getSerializableExtra("ads_bean")).getUrl());
        assertTrue(welcome.isFinishing());
        waitUntil(() -> reports("open_first") == 1);
        // Four more seconds with nothing started shows that the tap stopped the countdown.
        idleFor(4);
        assertNull(nextStarted());

        // Countdown end on the first run: the guide; then skip: home, and the countdown no longer fires.
        showAd();
        // Three seconds let the countdown run out. The guide has not been shown yet, so
        // SplashActivity comes next.
        idleFor(3);
        assertEquals(SplashActivity.class.getName(), started());
        showAd().findViewById(R.id.tv_click_jump_ads).performClick();
        assertEquals(MainActivity.class.getName(), started());
        idleFor(4);
        assertNull(nextStarted());

        // an ad whose picture can't be loaded (its server is gone) is passed by
        int gone;
        // Port 0 takes a free port; the socket closes when the block ends, so nothing listens
        // there and the picture cannot load.
        try (ServerSocket socket = new ServerSocket(0)) {
            gone = socket.getLocalPort();
        }
        SpUtils.save(app(), "ads_bean", new Gson().fromJson("{\"first_id\":\"1001\",\"pic\":\"http://localhost:"
                + gone + "/img/ads_1001.png\"}", Ads.DataBean.class));
        launch(launcher);
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void deniedPermissionsShowMessageAndStay() {
        // Only READ_PHONE_STATE is granted, so the other permissions are refused.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = (WelcomeActivity) launch(launcher).get();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("如果需要，请前往设置打开相关权限", ShadowToast.getTextOfLatestToast());

        for (String permission : TestSupport.PERMISSIONS) {
            // With a rationale now due for each permission, the second start shows the other
            // message.
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        launch(launcher);
        // Two toasts in all: the first start's and this one's.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请求权限被拒，这会影响您的使用", ShadowToast.getTextOfLatestToast());
        assertFalse(welcome.isFinishing());
        // Any intent started must be a permission request, never a move to another screen.
        for (Intent asked; (asked = nextStarted()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        }
        // Without permissions the user id is not copied and no database is downloaded.
        assertEquals("", GlobalConfiguration.userId);
        assertEquals(0, requests(r -> r.path.endsWith("citydb.db")));
    }
}
