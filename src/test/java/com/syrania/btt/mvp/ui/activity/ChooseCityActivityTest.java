/*
 * Tests the city chooser: the hot-city grid, the letter-sorted list of all cities read from the
 * city database, and the result each choice returns. Before each test the database file is
 * downloaded from the test server to where CityDbHelper looks for it. A test opens the activity
 * through open(), acts on views, then calls settle() or idles the main looper so posted work runs
 * before asserting. Picking a city shows a confirmation popup; confirming finishes with result
 * 1003 and the city name, while relocating finishes with 1002. The private helpers read rows,
 * popups and sort letters back out of the views and the adapter's list.
 */
package com.syrania.btt.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrania.btt.R;
import com.syrania.btt.TestSupport;
import com.syrania.btt.app.util.CityDbHelper;
import com.syrania.btt.mvp.model.entity.CitySortBean;
import com.syrania.btt.mvp.ui.adapter.OtherCityAdapter;
import com.syrania.btt.mvp.ui.fragment.HotCityFragment;
import com.syrania.btt.mvp.ui.fragment.OtherCityFragment;
import com.syrania.btt.mvp.ui.widget.SideBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: choosing a city, from the hot grid or from the city database's list, as MainActivity asks for it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {

    /** The city DB in place, as WelcomeActivity downloads it from the server. */
    @Before
    public void downloadCityDb() throws Exception {
        // This runs before every test, so each one starts from a fresh copy of the served
        // database.
        String url = TestSupport.server().url() + "/upload/radio/common/citydb.db";
        // The path comes from CityDbHelper itself, so the file lands wherever the helper computes
        // its storage directory when passed false.
        File target = new File(CityDbHelper.getStorageDirectory(TestSupport.app(), false) + CityDbHelper.DB_NAME);
        // Files.copy does not create missing directories, so the parent has to exist first.
        target.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            // REPLACE_EXISTING lets the copy overwrite the file left by the previous test instead
            // of failing.
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Test
    public void hotCityConfirmReturns1003AndRelocateReturns1002() {
        ChooseCityActivity activity = open();
        String[] hot = activity.getResources().getStringArray(R.array.city);
        RecyclerView grid = activity.findViewById(R.id.rv_hot_city);
        assertEquals(hot.length, grid.getAdapter().getItemCount());
        // Only rows that are laid out are children, so this compares the visible cells with the
        // string array in order rather than every item.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(hot[i], text(grid.getChildAt(i), R.id.tv_city));
        }

        // cancel keeps the screen open and undims it
        PopupWindow popup = tap(grid, 0);
        // The popup text is a fixed prefix followed by the tapped city's name.
        assertEquals("是否切换城市为:" + hot[0], text(popup.getContentView(), R.id.tv_popup_changecityname));
        // A delta of 0 makes this an exact check; the window is dimmed to half while the popup
        // shows.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
        popup.getContentView().findViewById(R.id.tv_pop_cancel).performClick();
        // Idling runs whatever the dismissal posted, which is what brings alpha back to 1 before
        // it is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
        assertFalse(activity.isFinishing());

        // Child 4 is the fifth visible cell, whose name is hot[4]; confirming it must finish with
        // 1003 and that name.
        tap(grid, 4).getContentView().findViewById(R.id.tv_pop_confirm).performClick();
        assertResult(activity, 1003, hot[4]);

        // The first activity has finished, so relocation is tried on a newly opened one.
        ChooseCityActivity relocate = open();
        relocate.findViewById(R.id.btn_locate).performClick();
        settle(); // lets the debounced click listeners enable again
        assertTrue(relocate.isFinishing());
        assertEquals(1002, shadowOf(relocate).getResultCode());
    }

    @Test
    public void otherCityListFromDbSearchSideBarAndConfirm() {
        ChooseCityActivity activity = open();
        activity.findViewById(R.id.btn_choose_city).performClick();
        settle();
        RecyclerView list = activity.findViewById(R.id.rv_citys);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        List<CitySortBean> shown = ((OtherCityAdapter) list.getAdapter()).getInfos();

        // every row of the city table, sorted by letter, a header on each letter's first row
        assertEquals(44, shown.size());
        assertEquals("北京", shown.get(0).getName());
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < shown.size(); i++) {
            String letter = shown.get(i).getSortLetters();
            assertTrue(letter.matches("[A-Z]"));
            // Letters may repeat but never decrease, so the list is grouped by letter in A to Z
            // order.
            assertTrue(i == 0 || shown.get(i - 1).getSortLetters().compareTo(letter) <= 0);
            if (!letters.contains(letter)) {
                letters.add(letter);
            }
        }
        assertEquals("W", letterOf(shown, "武汉"));
        assertEquals("N", letterOf(shown, "南京"));
        assertRowsShowHeaders(list, shown);

        // side bar: touching a letter shows it and brings its first city into view (forward, then back)
        SideBar sideBar = activity.findViewById(R.id.sidebar);
        TextView dialog = activity.findViewById(R.id.tv_dialog);
        for (String letter : Arrays.asList("X", "C")) {
            int index = letters.indexOf(letter);
            // This assumes the side bar draws exactly the letters present in the data, in order,
            // in equal bands; with 20 letters and a height of 1000, index 3 gives (3 + 0.5) * 1000
            // / 20 = 175, the middle of the fourth band.
            float y = (index + 0.5f) * sideBar.getHeight() / letters.size();
            touch(sideBar, MotionEvent.ACTION_DOWN, y);
            settle();
            assertEquals(View.VISIBLE, dialog.getVisibility());
            assertEquals(letter, dialog.getText().toString());
            int first = firstOf(shown, letter);
            // On failure the message shows the letter, its first position and the visible range,
            // which is easier to diagnose than a bare false.
            assertTrue(letter + " at " + first + " in view " + layout.findFirstCompletelyVisibleItemPosition()
                            + ".." + layout.findLastCompletelyVisibleItemPosition(),
                    layout.findFirstCompletelyVisibleItemPosition() <= first
                            && first <= layout.findLastCompletelyVisibleItemPosition());
            assertRowsShowHeaders(list, shown);
            // Lifting the finger must hide the letter dialog again before the next letter is
            // tried.
            touch(sideBar, MotionEvent.ACTION_UP, y);
            assertEquals(View.INVISIBLE, dialog.getVisibility());
        }

        // search: name part, pinyin prefix (any case), not a pinyin middle; empty restores all
        EditText search = activity.findViewById(R.id.et_search);
        // shown is the adapter's own list, so filtering changes it in place and the assertions see
        // the result without fetching the list again.
        search.setText("州");
        assertEquals(Arrays.asList("福州", "广州", "杭州", "兰州", "苏州", "温州", "郑州"), names(shown));
        // Mixed case still matches the pinyin prefix of the three cities.
        search.setText("nAn");
        assertEquals(Arrays.asList("南京", "南昌", "南宁"), names(shown));
        // This string appears only inside the pinyin, not at its start, so nothing matches and the
        // list empties.
        search.setText("jing");
        assertTrue(shown.isEmpty());
        search.setText("");
        assertEquals(44, shown.size());
        search.setText("wuh");
        // Rows are laid out again only after settling, so the child count is read afterwards.
        settle();
        assertEquals(1, list.getChildCount());

        tap(list, 0).getContentView().findViewById(R.id.tv_pop_confirm).performClick();
        assertResult(activity, 1003, "武汉");

        // the same fragment's view made anew lists each city once
        Fragment other = (Fragment) shownFragment(activity);
        // Detaching and attaching keeps the same fragment but rebuilds its view; 44 rather than 88
        // shows the cities are not added a second time.
        activity.getSupportFragmentManager().beginTransaction().detach(other).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(other).commitNow();
        assertEquals(44, ((RecyclerView) activity.findViewById(R.id.rv_citys)).getAdapter().getItemCount());
    }

    @Test
    public void titleBackTogglesListsThenFinishes() {
        ChooseCityActivity activity = open();
        TextView back = activity.findViewById(R.id.tv_title_back);
        TextView title = activity.findViewById(R.id.tv_title_text);
        assertEquals("返回", back.getText().toString());
        assertEquals("选择城市", title.getText().toString());

        activity.findViewById(R.id.btn_choose_city).performClick();
        settle();
        assertTrue(shownFragment(activity) instanceof OtherCityFragment);
        assertEquals("其他城市", title.getText().toString());
        assertEquals("选择城市", back.getText().toString());

        back.performClick();
        settle();
        assertTrue(shownFragment(activity) instanceof HotCityFragment);
        assertEquals("返回", back.getText().toString());
        assertEquals("选择城市", title.getText().toString());
        assertFalse(activity.isFinishing());

        // With the hot grid showing, back finishes the screen as a cancel with no result intent.
        back.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    private static ChooseCityActivity open() {
        ChooseCityActivity activity = TestSupport.<ChooseCityActivity>launch(
                new Intent(TestSupport.app(), ChooseCityActivity.class)).get();
        // Settling lets the posted startup work and the debounced listeners run before a test
        // touches the screen.
        settle();
        return activity;
    }

    private static void settle() {
        // The main looper is paused, so this moves its clock 100 ms ahead and runs every task that
        // falls due within that time.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static Object shownFragment(ChooseCityActivity activity) {
        // The return type is Object because callers either test it with instanceof or cast it
        // themselves.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static PopupWindow tap(RecyclerView list, int child) {
        // child is an index among laid-out rows, not an adapter position, so it only reaches
        // visible rows.
        list.getChildAt(child).performClick();
        shadowOf(getMainLooper()).idle();
        // The popup is found through the application's shadow, which records the most recently
        // shown PopupWindow.
        PopupWindow popup = shadowOf(TestSupport.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private static void assertResult(Activity activity, int code, String city) {
        assertTrue(activity.isFinishing());
        assertEquals(code, shadowOf(activity).getResultCode());
        // The chosen city travels back in the result intent's city_name extra.
        assertEquals(city, shadowOf(activity).getResultIntent().getStringExtra("city_name"));
    }

    private static void assertRowsShowHeaders(RecyclerView list, List<CitySortBean> shown) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children are mapped to adapter positions, so this works whatever the scroll offset.
            int position = list.getChildAdapterPosition(row);
            CitySortBean city = shown.get(position);
            assertEquals(city.getName(), text(row, R.id.tv_city_name));
            // A row's header shows only when the row is the first with its letter; every other row
            // hides it with GONE.
            boolean first = position == firstOf(shown, city.getSortLetters());
            TextView header = row.findViewById(R.id.tv_catagory);
            // The city name is the failure message, naming the row whose header is wrong.
            assertEquals(city.getName(), first ? View.VISIBLE : View.GONE, header.getVisibility());
            if (first) {
                assertEquals(city.getSortLetters(), header.getText().toString());
            }
        }
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal, and the event is sent at the view's horizontal
        // centre, so only y picks the letter.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
    }

    private static int firstOf(List<CitySortBean> cities, String letter) {
        // Because the list is sorted by letter, the first match is the start of that letter's
        // group; -1 means the letter is absent.
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getSortLetters().equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    private static String letterOf(List<CitySortBean> cities, String name) {
        for (CitySortBean city : cities) {
            if (city.getName().equals(name)) {
                return city.getSortLetters();
            }
        }
        // A null return means the name is not in the list.
        return null;
    }

    private static List<String> names(List<CitySortBean> cities) {
        List<String> names = new ArrayList<>();
        for (CitySortBean city : cities) {
            names.add(city.getName());
        }
        return names;
    }

    private static String text(View parent, int id) {
        // This throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
