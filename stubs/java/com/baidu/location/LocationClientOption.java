/* Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry here): only the members this app calls. */
package com.baidu.location;

/** How a {@link LocationClient} locates. */
public class LocationClientOption {

    boolean openGps;
    String coorType = BDLocation.COOR_GCJ02;
    int scanSpan;

    /** Whether the GPS provider may be used (else only the network provider). */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** The coordinates wanted: "wgs84", "gcj02" (the default), "bd09ll". */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * The time between fixes in ms. This build delivers one fix per start (there is no location
     * device to follow), so the span is kept but never waited on.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
