// Stand-in for the Baidu location SDK's options (not served): whether the address (city) and a
// location description are wanted.
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;
    boolean needLocationDescribe;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }
}
