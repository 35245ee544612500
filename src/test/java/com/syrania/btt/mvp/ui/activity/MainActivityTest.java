/*
 * Tests the home screen against the test server: what it loads, paging of the news list, the
 * version dialog, the pages each control opens, exiting on back and results from the city chooser.
 * setUp configures the server's answers, grants permissions, fixes the located city, copies the
 * city database into place and clears MainPresenter's static database helper. Each test launches
 * MainActivity and then polls with waitUntil, because loading and location complete
 * asynchronously. Activities started from the screen are picked up one at a time by assertOpens,
 * which compares each with the expected class and url fragment.
 */
package com.syrania.btt.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.syrania.btt.R;
import com.syrania.btt.TestSupport;
import com.syrania.btt.app.GlobalConfiguration;
import com.syrania.btt.app.util.CityDbHelper;
import com.syrania.btt.app.util.SpUtils;
import com.syrania.btt.mvp.model.entity.Ads;
import com.syrania.btt.mvp.presenter.MainPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static android.os.Looper.getMainLooper;
import static com.syrania.btt.TestSupport.app;
import static com.syrania.btt.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home (job 4): MainActivity as Welcome opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Adapter counts are therefore the number of data rows plus 3, so 15 news items give 18.
     */
    private static final int EDGE_ROWS = 3; // refresh row, header, footer
    /**
     * Tests change the server's settings through this field before launching, for example force or
     * banner count.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        server.setShb(true);
        // Force "1" gives the optional version dialog; a test switches it to "2" to get the forced
        // one.
        server.setForce("1");
        server.setListCode("2");
        // Together these produce the three banners and twenty news items that the tests expect.
        server.setBannerCount(Integer.MAX_VALUE);
        server.setListSize(Integer.MAX_VALUE);
        TestSupport.grantAll();
        // Location reports this city, whose code 420100 the tests expect after locating.
        TestSupport.locateIn("武汉");
        // Starting from a different code makes the later switch to 420100 show that the located
        // city was applied.
        GlobalConfiguration.cityCode = "110100";
        // The city DB where Welcome's download puts it; MainPresenter's static helper belongs to the last test's app.
        File db = new File(CityDbHelper.getStorageDirectory(app(), false) + CityDbHelper.DB_NAME);
        db.getParentFile().mkdirs();
        try (InputStream in = new URL(server.url() + "/upload/radio/common/citydb.db").openStream()) {
            Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Field cityDbHelper = MainPresenter.class.getDeclaredField("cityDbHelper");
        cityDbHelper.setAccessible(true);
        // The field is static, so null is passed as the instance; setAccessible is needed because
        // the field is not public.
        cityDbHelper.set(null, null);
    }

    @Test
    public void homeFillsFromServerLocatesAndOpensThePassedAd() {
        // The ad bean is passed in as an extra, so the screen must open its page first.
        Ads.DataBean ad = new Gson().fromJson("{\"first_id\":\"7\",\"url\":\"tp=front/adPage\",\"type\":\"1\"}", Ads.DataBean.class);
        MainActivity main = start(new Intent(app(), MainActivity.class).putExtra("ads_bean", ad));
        assertOpens(CommonActivity.class, "tp=front/adPage");
        LRecyclerView list = main.findViewById(R.id.rv_today_recommend_news);
        // Each condition covers a separately finishing piece of work: the first page, location,
        // banners, the stored ad, header click handlers and the search icon.
        waitUntil(() -> list.getAdapter().getItemCount() == EDGE_ROWS + 15 && "武汉".equals(label(main))
                && header(list, R.id.rpv_banner).getVisibility() == View.VISIBLE && SpUtils.getObject(app(), "ads_bean") != null
                && header(list, R.id.iv_news).hasOnClickListeners()
                && header(list, R.id.iv_search).getVisibility() == View.INVISIBLE); // shb answered
        RollPagerView banner = list.findViewById(R.id.rpv_banner);
        assertEquals(View.GONE, list.findViewById(R.id.iv_banner).getVisibility());
        // The RollPagerView's first child is its ViewPager, whose adapter holds one page per
        // banner.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // News rows: the layout follows the number of "^"-joined images.
        assertEquals(1, list.getAdapter().getItemViewType(2));
        assertEquals(3, list.getAdapter().getItemViewType(4));
        // The ad stored by the server's answer replaces the one passed in, so its id is 1001 and
        // not 7.
        assertEquals("1001", ((Ads.DataBean) SpUtils.getObject(app(), "ads_bean")).getFirst_id());
        assertEquals("武汉", ((TextView) list.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("420100", GlobalConfiguration.cityCode);
        assertEquals("420100", SpUtils.getString(app(), "city_id", null));
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // shb true: no version check, no dialog
    }

    @Test
    public void refreshResetsPagingAndAnEmptyPageEndsLoadMore() {
        MainActivity main = home(); // 20 news, 15 a page
        LRecyclerView list = main.findViewById(R.id.rv_today_recommend_news);
        int before = server.requests().size();
        // Scrolling to the end triggers a load-more request for page 2, which brings in the
        // remaining five items.
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == EDGE_ROWS + 20);
        // Page 3 is empty: the footer says so, and further scrolling asks for nothing.
        waitUntil(() -> {
            scrollToEnd(list);
            return "已经全部为你呈现了".equals(footerHint(list));
        });
        // Refreshing starts again from page 1, so the count drops back to one page.
        list.refresh();
        waitUntil(() -> list.getAdapter().getItemCount() == EDGE_ROWS + 15);
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == EDGE_ROWS + 20);
        List<String> pages = new ArrayList<>();
        for (BackendServer.Received r : server.requests().subList(before, server.requests().size())) {
            if ("getlist".equals(r.params.get("operation"))) pages.add(r.params.get("page"));
        }
        // The page-1 load made at startup comes before the earlier count, so only 2 and 3, the
        // refresh's 1, and the next 2 are listed.
        assertEquals("[2, 3, 1, 2]", pages.toString());
    }

    @Test
    public void versionDialogIsCancellableOnlyWhenForceIsOne() {
        // With this off, the version check runs and a dialog appears.
        server.setShb(false);
        start(new Intent(app(), MainActivity.class));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        // With force "1" the cancel button is visible, so the update is optional.
        assertEquals(View.VISIBLE, optional.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        optional.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent download = TestSupport.waitForStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Confirming opens the APK URL on the test server with ACTION_VIEW.
        assertEquals(server.url() + "/download/app-release.apk", download.getDataString());

        server.setForce("2");
        start(new Intent(app(), MainActivity.class));
        // The earlier dialog is still the latest until the new one shows, so the wait is for a
        // different instance.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != optional);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Force "2" hides cancel and makes the dialog non-cancelable, so the update cannot be
        // skipped.
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void rowsBannerIconAndButtonsOpenTheirPages() {
        MainActivity main = home();
        LRecyclerView list = main.findViewById(R.id.rv_today_recommend_news);
        int[] buttons = {R.id.iv_sign_everyday, R.id.iv_recommend_friend, R.id.iv_message, R.id.iv_mine, R.id.iv_news};
        // Each row lists the expected class and url or position fragment for the button at the
        // same index.
        Object[][] opens = {{CommonActivity.class, "tp=front/dailyCheck"}, {CommonActivity.class, "tp=front/inviteMoney"},
                {MainActivity.class, "position=2"}, {MainActivity.class, "position=3"}, {MainActivity.class, "position=2"}};
        for (int i = 0; i < buttons.length; i++) {
            list.findViewById(buttons[i]).performClick();
            assertOpens((Class<?>) opens[i][0], (String) opens[i][1]);
        }
        main.findViewById(R.id.iv_search).performClick();
        assertOpens(CommonActivity.class, "tp=front/search");
        ((RollPagerView) list.findViewById(R.id.rpv_banner)).performItemClick(1);
        assertOpens(CommonActivity.class, "tp=front/inviteMoney");
        row(list, R.id.tv_news_title, "夏季用电高峰将至 供电部门发布提示").performClick();
        // The trailing & keeps id=3 from also matching ids such as 30.
        assertOpens(CommonActivity.class, "tp=front/newsDetail&id=3&");
    }

    @Test
    public void oneBannerIsAnImageAndOtherListCodeShowsPartTimeRows() {
        // A single banner is shown as a plain image, and list code "1" switches the part-time list
        // on and the news list off.
        server.setBannerCount(1);
        server.setListCode("1");
        MainActivity main = start(new Intent(app(), MainActivity.class));
        LRecyclerView partTime = main.findViewById(R.id.rv_today_recommend_partime);
        // Ten part-time rows plus the three edge rows.
        waitUntil(() -> partTime.getVisibility() == View.VISIBLE && partTime.getAdapter().getItemCount() == EDGE_ROWS + 10);
        assertEquals(View.GONE, main.findViewById(R.id.rv_today_recommend_news).getVisibility());
        waitUntil(() -> header(partTime, R.id.iv_banner).getVisibility() == View.VISIBLE);
        View image = partTime.findViewById(R.id.iv_banner);
        assertEquals(View.GONE, partTime.findViewById(R.id.rpv_banner).getVisibility());
        image.performClick();
        assertOpens(CommonActivity.class, "tp=front/dailyCheck");
        row(partTime, R.id.tv_partime_title, "周末商场促销员").performClick();
        assertOpens(CommonActivity.class, "tp=front/partimeDetail&id=1&");
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = start(new Intent(app(), MainActivity.class));
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Sleeping past two seconds makes the next press count as a first press again, so it shows
        // the toast instead of exiting.
        Thread.sleep(2100); // MainActivity reads the wall clock, which Robolectric leaves running
        ShadowToast.reset();
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // This press follows the previous one within two seconds, so the screen finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void cityChooserResultSetsTheCityOrRelocates() {
        MainActivity main = home();
        main.findViewById(R.id.tv_location).performClick();
        Intent chooser = TestSupport.waitForStarted();
        assertEquals(ChooseCityActivity.class.getName(), chooser.getComponent().getClassName());
        // Code 1003 carries a city name, whose code 110100 is looked up and stored both statically
        // and in preferences.
        shadowOf(main).receiveResult(chooser, 1003, new Intent().putExtra("city_name", "北京"));
        assertEquals("北京", label(main));
        RecyclerView list = main.findViewById(R.id.rv_today_recommend_news);
        assertEquals("北京", ((TextView) list.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("110100", GlobalConfiguration.cityCode);
        assertEquals("110100", SpUtils.getString(app(), "city_id", null));
        // Code 1002 carries no data and asks to locate again, which sets the city back to the
        // located one.
        shadowOf(main).receiveResult(chooser, 1002, null);
        waitUntil(() -> "武汉".equals(label(main)));
        assertEquals("420100", GlobalConfiguration.cityCode);
    }

    private static MainActivity start(Intent intent) {
        return TestSupport.<MainActivity>launch(intent).get();
    }

    /** Home with its first page of news and its city located. */
    private static MainActivity home() {
        MainActivity main = start(new Intent(app(), MainActivity.class));
        LRecyclerView list = main.findViewById(R.id.rv_today_recommend_news);
        waitUntil(() -> list.getAdapter().getItemCount() == EDGE_ROWS + 15 && "武汉".equals(label(main))
                && header(list, R.id.rpv_banner).getVisibility() == View.VISIBLE);
        return main;
    }

    /** A view of the list's header, once the list is laid out. */
    private static View header(RecyclerView list, int id) {
        // Scrolling by zero forces a layout pass, so header views exist before they are looked up.
        list.scrollBy(0, 0);
        return list.findViewById(id);
    }

    private static String label(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_location)).getText().toString();
    }

    private static void scrollToEnd(RecyclerView list) {
        // Scrolling up and then down by a large distance produces scroll events even when the list
        // is already at its end, which is what triggers load-more.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
    }

    private static String footerHint(RecyclerView list) {
        ViewGroup row = (ViewGroup) list.getChildAt(list.getChildCount() - 1);
        // An empty string means the footer is not yet laid out as the last row.
        if (list.getChildAdapterPosition(row) != list.getAdapter().getItemCount() - 1) return "";
        // The footer's hint is read by position: the second child of the row's first child.
        return ((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(1)).getText().toString();
    }

    /** The row showing text in view id, scrolling down to it. */
    private static View row(RecyclerView list, int id, String text) {
        // Up to 40 tries, scrolling 100 px after each miss; an AssertionError reports a row that
        // never shows.
        for (int tries = 0; tries < 40; tries++, list.scrollBy(0, 100)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(id);
                if (view != null && text.contentEquals(view.getText())) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void assertOpens(Class<?> page, String part) {
        Intent next = TestSupport.waitForStarted();
        // Pages opened with a url are compared by that url, others by their position extra, with
        // -1 when the extra is missing.
        String opened = next.hasExtra("url") ? next.getStringExtra("url") : "position=" + next.getIntExtra("position", -1);
        assertEquals(page.getName(), next.getComponent().getClassName());
        assertTrue(opened, opened.contains(part));
    }
}
