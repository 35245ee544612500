// Stand-in for the Baidu location SDK's result (not served): a location type and the city name.
package com.baidu.location;

public class BDLocation {

    /** A city was found from the device's last known location. */
    public static final int TypeLastKnownLocation = 1;
    /** No location, or no city for it. */
    public static final int TypeServerError = 2;

    private final int locType;
    private final String city;

    BDLocation(int locType, String city) {
        this.locType = locType;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }
}
