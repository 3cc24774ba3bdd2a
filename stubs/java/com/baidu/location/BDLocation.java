/* Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry here): only the members this app calls. */
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A location fix: latitude and longitude in the coordinate type asked for, and how it was got
 * ({@link #getLocType()}). A failed fix has type {@link #TypeCriteriaException} and no position.
 */
public class BDLocation implements Parcelable {

    /** Got from the GPS provider. */
    public static final int TypeGpsLocation = 61;
    /** No provider had a position to give. */
    public static final int TypeCriteriaException = 62;
    /** Got from the network provider. */
    public static final int TypeNetWorkLocation = 161;

    public static final String COOR_WGS84 = "wgs84";
    public static final String COOR_GCJ02 = "gcj02";
    public static final String COOR_BD09LL = "bd09ll";

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private int locType = TypeCriteriaException;
    private String coorType = COOR_GCJ02;

    public BDLocation() {
    }

    private BDLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        locType = in.readInt();
        coorType = in.readString();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(locType);
        dest.writeString(coorType);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            return new BDLocation(in);
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
