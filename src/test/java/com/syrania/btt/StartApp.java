/*
 * Launches the app from its launcher intent against the local backend and follows each screen it
 * starts until MainActivity, then prints what the home screen shows. Permissions are granted and
 * the device is placed in Wuhan before launch. Each screen before the main one is created in turn,
 * and a screen with the guide pager is moved to its last page before btn_toMain is clicked. On the
 * main screen it waits for more than 3 news rows and for the location text to leave its default,
 * then prints the location, the banner kind and the visible row titles.
 */
package com.syrania.btt;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrania.btt.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.BackendServer;

/**
 * The start (README): the backend stand-in, then the app as Android starts it, followed to the home screen,
 * whose contents it prints. Not part of the test run (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer server = TestSupport.server();
        System.out.println("backend stand-in at " + server.url());
        TestSupport.grantAll();
        TestSupport.locateIn("武汉");
        // The package manager's launcher intent names the activity Android opens first from the
        // home screen.
        Intent launcher = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
        TestSupport.launch(launcher);
        Intent next = TestSupport.waitForStarted();
        // Launching each intent may start the next one. The loop stops on the intent naming
        // MainActivity, which is launched below and kept as main.
        while (!next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            System.out.println("screen: " + next.getComponent().getShortClassName());
            View screen = TestSupport.launch(next).get().getWindow().getDecorView();
            ViewPager guide = screen.findViewById(R.id.vp_guide);
            if (guide != null) {
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                screen.findViewById(R.id.btn_toMain).performClick();
            }
            next = TestSupport.waitForStarted();
        }
        MainActivity main = (MainActivity) TestSupport.launch(next).get();
        RecyclerView list = main.findViewById(R.id.rv_today_recommend_news);
        // Rows arrive from background requests, so waitUntil runs the main looper until more than
        // 3 are present.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 3);
        // The location text starts as text_location, so a different text means the geocoded city
        // name has been set.
        TestSupport.waitUntil(() -> !main.getString(R.string.text_location).contentEquals(((TextView) main.findViewById(R.id.tv_location)).getText()));
        System.out.println("screen: MainActivity");
        System.out.println("location: " + ((TextView) main.findViewById(R.id.tv_location)).getText());
        System.out.println("banner: " + describeBanner(main));
        // Only attached children are printed, meaning the rows laid out in the 1200dp-tall window,
        // not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_news_title);
            if (title != null) {
                System.out.println("row: " + title.getText());
            }
        }
        server.stop();
    }

    /**
     * rpv_banner is checked first, so if both views are visible the result is "rolling pager".
     */
    private static String describeBanner(MainActivity main) {
        View banner = main.findViewById(R.id.rpv_banner);
        View image = main.findViewById(R.id.iv_banner);
        if (banner != null && banner.getVisibility() == View.VISIBLE) {
            return "rolling pager";
        }
        return image != null && image.getVisibility() == View.VISIBLE ? "single image" : "none";
    }
}
