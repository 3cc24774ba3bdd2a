/*
 * Carries a team-search filter, three region ids and a keyword, across a Parcel.
 */
package com.mimedex.hxxt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索团队的条件: 地区与关键字
 */
public class SearchInfo implements Parcelable {
    /**
     * Any of these may be null; writeString and readString carry null through unchanged.
     */
    public String provinceId;
    public String cityId;
    public String countyId;
    public String keyCode;//关键字

    public SearchInfo() {
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them; because all are strings,
     * a mismatch would not fail, it would silently swap values.
     */
    protected SearchInfo(Parcel in) {
        provinceId = in.readString();
        cityId = in.readString();
        countyId = in.readString();
        keyCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provinceId);
        dest.writeString(cityId);
        dest.writeString(countyId);
        dest.writeString(keyCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchInfo> CREATOR = new Creator<SearchInfo>() {
        @Override
        public SearchInfo createFromParcel(Parcel in) {
            return new SearchInfo(in);
        }

        @Override
        public SearchInfo[] newArray(int size) {
            return new SearchInfo[size];
        }
    };
}
