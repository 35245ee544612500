package com.syrania.btt;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the backend stand-in the app is pointed at, permissions, and waiting on the main looper. */
public final class TestSupport {
    /**
     * The permissions that grantAll grants.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE};

    private static BackendServer server;

    private TestSupport() {
    }

    /**
     * ButterKnife ignores clicks until a task it posted after the last click has run; a test that ends
     * right after a click drops that task, so each test starts with clicks released.
     */
    public static void releaseClicks() {
        try {
            // "enabled" is a static field, hence the null target below.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the backend stand-in (once) and points the app's requests at it; clicks released. */
    public static synchronized BackendServer server() throws IOException {
        // Done on every call, not only when the server first starts.
        releaseClicks();
        // One server for the whole JVM, kept across tests. The domain is set on every call because
        // a test may point the app elsewhere.
        if (server == null) {
            server = BackendServer.start();
        }
        RetrofitUrlManager.getInstance().setGlobalDomain(server.url());
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantAll() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
    }

    /** The device is in Wuhan: a last known location that the geocoder names. */
    public static void locateIn(String city) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        // The coordinates stay fixed; only the locality name follows the city argument.
        location.setLatitude(30.59);
        location.setLongitude(114.30);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        // Robolectric's own Geocoder shadow keeps its answer per instance, and the location stand-in makes
        // its own Geocoder: DeviceGeocoder (robolectric.properties) gives every instance this address.
        DeviceGeocoder.addresses = Collections.singletonList(address);
    }

    /** Geocoder of the tests' device: every instance names the place locateIn gave. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Volatile because the geocoder may be read on a thread other than the test's.
         */
        static volatile List<Address> addresses = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // A new list capped at maxResults. A maxResults of 0 gives an empty list; 5 with one
            // address gives that address.
            return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
        }
    }

    /** Runs the main looper until the condition holds (requests run on background threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // Gives up after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks that background threads posted to the main looper. The sleep then
            // gives those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs what was posted just as the condition came true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Each call removes the intent it returns, so a second call gives the next one.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and returns its intent. */
    public static Intent waitForStarted() {
        Intent[] next = new Intent[1];
        // An array, because the lambda cannot assign a local variable.
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Creates and shows the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, resume and makes the activity visible.
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
