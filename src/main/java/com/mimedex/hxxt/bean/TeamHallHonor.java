/*
 * Arguments for opening the hall honors page, passed through a Parcel.
 */
package com.mimedex.hxxt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打开大厅荣誉时带的参数: 是否从团队成员页进入, 以及该成员的 fundId
 */
public class TeamHallHonor implements Parcelable {
    public boolean fromTeamMember;
    public long fundId;

    /**
     * The only public constructor takes both values; there is no empty one that would leave them
     * unset.
     */
    public TeamHallHonor(boolean fromTeamMember, long fundId) {
        this.fromTeamMember = fromTeamMember;
        this.fundId = fundId;
    }

    protected TeamHallHonor(Parcel in) {
        // The boolean travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        fromTeamMember = in.readByte() != 0;
        // Must follow the byte read, matching the write order in writeToParcel.
        fundId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (fromTeamMember ? 1 : 0));
        dest.writeLong(fundId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeamHallHonor> CREATOR = new Creator<TeamHallHonor>() {
        @Override
        public TeamHallHonor createFromParcel(Parcel in) {
            return new TeamHallHonor(in);
        }

        @Override
        public TeamHallHonor[] newArray(int size) {
            return new TeamHallHonor[size];
        }
    };
}
