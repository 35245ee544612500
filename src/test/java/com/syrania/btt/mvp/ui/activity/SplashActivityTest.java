/*
 * Drives the three-page guide through its pages, checking that the indicator dots follow the
 * current page and that the enter button shows only on the last page. Tapping that button must
 * start MainActivity and finish the guide.
 */
package com.syrania.btt.mvp.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrania.btt.R;
import com.syrania.btt.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syrania.btt.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void threePagesWithDotsAndEnterOnLastOpensMain() {
        TestSupport.releaseClicks();
        SplashActivity guide = (SplashActivity) TestSupport.launch(new Intent(app(), SplashActivity.class)).get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        LinearLayout dots = guide.findViewById(R.id.ll_indicator);
        View enter = guide.findViewById(R.id.btn_toMain);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // The order 0, 2, 1, 2 reaches the last page, leaves it and comes back, so the button has
        // to hide again and then reappear.
        for (int page : new int[]{0, 2, 1, 2}) {
            pager.setCurrentItem(page, false);
            // Runs the pending main-looper work so the page-change callbacks have updated the dots
            // and the button before they are checked.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 3; i++) {
                // The resource a dot's drawable was built from tells its state. For page 2 only
                // dot 2 may come from point_checked.
                int dot = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
                assertEquals(i == page ? R.mipmap.point_checked : R.mipmap.point_unchecked, dot);
            }
            assertEquals(page == 2 ? View.VISIBLE : View.GONE, enter.getVisibility());
        }
        enter.performClick();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        // Starting the home screen also ends the guide, so going back cannot return to it.
        assertTrue(guide.isFinishing());
    }
}
