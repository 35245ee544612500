package com.syrania.btt.mvp.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrania.btt.R;
import com.syrania.btt.TestSupport;
import com.syrania.btt.mvp.model.entity.User;
import com.syrania.btt.mvp.ui.adapter.UserAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 8: the user list pages through the server's /users, refreshes past its cache, shows avatars. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    private BackendServer server;
    private int before;
    private UserActivity activity;
    private RecyclerView list;
    private List<User> users;

    @Before
    public void launch() throws Exception {
        server = TestSupport.server();
        // asked() counts only the requests the server logged after this index.
        before = server.requests().size();
        activity = (UserActivity) TestSupport.launch(new Intent(TestSupport.app(), UserActivity.class)).get();
        list = activity.findViewById(R.id.recyclerView);
        users = ((UserAdapter) activity.adapter).getInfos();
    }

    @Test
    public void firstPageWithAvatarsThenNextPagesOnScrollingToTheEnd() throws Exception {
        TestSupport.waitUntil(() -> users.size() >= 10 && list.getChildCount() > 0);
        assertEquals("{per_page=10, since=0}", asked().get(0).params.toString());
        View row = list.getChildAt(0);
        assertEquals("amy", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The image loader's Glide request sits on the avatar's ImageView; its model is the url loaded.
        Object request = row.findViewById(R.id.iv_avatar).getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(server.url() + "/avatars/1.png", model.get(request));

        // Three pages of 10 users, so the sinces asked are 0, 10 and 20.
        scrollUntil(30);
        assertEquals(Arrays.asList("0", "10", "20"), sinces());
        assertIdsFromOne();
    }

    @Test
    public void pullToRefreshAsksTheServerAgainAndStartsOver() throws Exception {
        scrollUntil(20);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        pullDown(swipe);
        // Two scrolled pages plus the refresh make three /users requests. Waiting for the spinner
        // to stop as well lets the refresh finish before the ids are checked.
        TestSupport.waitUntil(() -> sinces().size() == 3 && !swipe.isRefreshing());
        assertIdsFromOne();
        // Only the first page was evicted: the second comes from the cache, the third from the server.
        scrollUntil(30);
        assertEquals(Arrays.asList("0", "10", "0", "20"), sinces());
        assertIdsFromOne();
    }

    /** Scrolls to the list's end until n users show (a scroll while a page is arriving asks nothing). */
    private void scrollUntil(int n) {
        TestSupport.waitUntil(() -> {
            if (users.size() >= n) {
                return true;
            }
            // At the very end, a scroll down moves nothing and reports no scroll. Stepping one
            // pixel back first makes the next scroll reach the end anew.
            list.scrollBy(0, -1);
            list.scrollBy(0, list.getHeight());
            return false;
        });
    }

    /** What SwipeRefreshLayout does once a pull ends (its end-of-animation call, which Robolectric doesn't draw). */
    private void pullDown(SwipeRefreshLayout swipe) throws Exception {
        // This reads SwipeRefreshLayout's private field by reflection; if the field is renamed,
        // this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The /users requests the server received since the launch. */
    private List<BackendServer.Received> asked() {
        List<BackendServer.Received> asked = new ArrayList<>(server.requests().subList(before, server.requests().size()));
        // Avatar and other requests to the same server are dropped.
        asked.removeIf(received -> !received.path.endsWith("/users"));
        return asked;
    }

    private List<String> sinces() {
        List<String> sinces = new ArrayList<>();
        asked().forEach(received -> sinces.add(received.params.get("since")));
        return sinces;
    }

    /** The list holds users 1, 2, 3, ... in order: no page lost, repeated or kept past a refresh. */
    private void assertIdsFromOne() {
        assertFalse(users.isEmpty());
        // Index i holds id i + 1: after three pages, index 29 holds 30.
        for (int i = 0; i < users.size(); i++) {
            assertEquals(i + 1, users.get(i).getId());
        }
    }
}
