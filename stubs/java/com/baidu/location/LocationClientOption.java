// Stand-in for the Baidu location SDK (com.baidu.location), which is not served: the options
// that LocationClient reads.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan = 1000;
    boolean openGps;
    boolean needAddress;
    boolean needPoiList;

    /** Interval between fixes in ms. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Also ask the GPS provider, not only the network provider. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Fill the address parts of each fix. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Fill the nearby places of each fix. */
    public void setIsNeedLocationPoiList(boolean needPoiList) {
        this.needPoiList = needPoiList;
    }
}
