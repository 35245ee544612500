// Stand-in for the Baidu location SDK's listener (not served): receives each location result.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
