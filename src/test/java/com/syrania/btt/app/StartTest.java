/*
 * Checks that the application Robolectric starts has its app component and global setup in place,
 * in one test over two stages. First it sends a request through the component's Retrofit service
 * and checks that the test server received it with the configured path and parameters. Then it
 * plants a Timber tree that collects log messages, drives ChooseCityActivity from setup to
 * destroy, and checks the lifecycle messages and the app manager's current activity.
 * GlobalConfiguration's static fields and the planted tree are shared process-wide, which is why
 * tearDown uproots every tree.
 */
package com.syrania.btt.app;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.mob.MobSDK;
import com.syrania.btt.R;
import com.syrania.btt.TestSupport;
import com.syrania.btt.app.util.UrlNavigator;
import com.syrania.btt.mvp.model.api.service.ApiService;
import com.syrania.btt.mvp.model.entity.Ads;
import com.syrania.btt.mvp.ui.activity.ChooseCityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;
import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 1: Android creates MyApplication, whose delegate applies GlobalConfiguration and builds the app component. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        // Trees are global to Timber, so without this the tree that fills this test's list would
        // keep receiving log calls from later tests in the same process.
        Timber.uprootAll();
    }

    @Test
    public void applicationStartsWithGlobalConfigurationInForce() throws Exception {
        // The component is taken from the running application, so the same instance must come back
        // from application() and be the context MobSDK was given during startup.
        AppComponent component = ArmsUtils.obtainAppComponentFromContext(TestSupport.app());
        assertSame(TestSupport.app(), component.application());
        assertSame(TestSupport.app(), MobSDK.getContext());

        // A request through the component's Retrofit goes through the configured interceptors to the stand-in.
        BackendServer server = TestSupport.server();
        // These static fields are read when the request is built, so they must be set before the
        // call; "first" is then expected back as the operation parameter.
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.operation = "first";
        // The server is shared and may already hold requests, so counting first lets the test pick
        // out exactly the one request this call adds.
        int before = server.requests().size();
        // blockingFirst waits for the first emitted response, so the assertions below see a parsed
        // body rather than a pending call.
        Ads ads = component.repositoryManager().obtainRetrofitService(ApiService.class)
                .getAds(UrlNavigator.getBaseParams()).blockingFirst();
        assertEquals("1", ads.getStatus());
        assertNotNull(ads.getData().getPic());
        List<BackendServer.Received> requests = server.requests();
        assertEquals(before + 1, requests.size());
        // With the earlier count as index, this is the first request recorded after the call,
        // which is the one made above.
        BackendServer.Received received = requests.get(before);
        assertEquals("/index.php", received.path);
        assertEquals("first", received.params.get("operation"));

        // Activity callbacks (AppManager, ActivityLifecycleCallbacksImpl) and fragment callbacks are registered.
        List<String> logs = new ArrayList<>();
        // The tree has to be planted before the activity is built, or the onActivityCreated
        // message is logged before anything is listening.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logs.add(message);
            }
        });
        ActivityController<ChooseCityActivity> controller = Robolectric.buildActivity(ChooseCityActivity.class,
                new Intent(TestSupport.app(), ChooseCityActivity.class)).setup();
        ChooseCityActivity activity = controller.get();
        assertSame(activity, component.appManager().getCurrentActivity());
        // The expected message joins the activity's toString with the callback name, so it matches
        // only this instance.
        assertTrue(logs.contains(activity + " - onActivityCreated"));
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // A fragment must be in fl_container for this to pass; a missing one would fail here with
        // a NullPointerException rather than an assertion.
        assertTrue(fragment.getRetainInstance());
        // Destroying the fragment hands it to the RefWatcher LeakCanaryLifecycle put in the component.
        controller.pause().stop().destroy();
        // Pause and stop must precede destroy for the controller to reach onDestroy in a valid
        // lifecycle order.
        assertTrue(logs.contains(activity + " - onActivityDestroyed"));
    }
}
