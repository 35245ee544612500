// Stand-in for the Baidu location SDK's client (not served): start() takes the newest last known
// location of Android's LocationManager (gps, network, passive), finds its city with Geocoder
// (Address.getLocality) when the option asks for the address, and hands the result to the
// registered listeners on the main looper; no location or no city gives TypeServerError.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Here the lookup, Geocoder included, runs once on the calling thread before anything is
     * posted, whereas the Baidu client locates in its own service and answers later.
     */
    public void start() {
        BDLocation result = locate();
        new Handler(Looper.getMainLooper()).post(() -> {
            // A listener may unregister itself while being called.
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(result);
            }
        });
    }

    private BDLocation locate() {
        Location location = lastKnownLocation();
        if (location == null) return new BDLocation(BDLocation.TypeServerError, null);
        if (!option.needAddress) return new BDLocation(BDLocation.TypeLastKnownLocation, null);
        String city = null;
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) city = addresses.get(0).getLocality();
        } catch (IOException | IllegalArgumentException e) {
            city = null;
        }
        if (TextUtils.isEmpty(city)) return new BDLocation(BDLocation.TypeServerError, null);
        return new BDLocation(BDLocation.TypeLastKnownLocation, city);
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // Without the location permission, or the provider is unknown: no location from it.
            }
        }
        return newest;
    }
}
