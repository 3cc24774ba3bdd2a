/*
 * Holds one team member's display data and lets Android pass it between components as a
 * Parcelable: writeToParcel flattens the five fields and CREATOR rebuilds them through the
 * protected Parcel constructor.
 */
package com.mimedex.hxxt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 成员信息
 */
public class VolunteerTeamMember implements Parcelable {

    public long fundId;
    public String fullName;
    public int level;
    public String headImage;
    public String initialLetter;
    /**
     * Leaves fundId at 0 and headImage at null; only the name, level and initial letter are set
     * here.
     */
    public VolunteerTeamMember(String fullName,int level,String initialLetter){
        super();
        this.fullName = fullName;
        this.level = level;
        this.initialLetter = initialLetter;
    }


    /**
     * Reads the fields in exactly the order writeToParcel wrote them (long, string, int, string,
     * string); reordering either side shifts every later value.
     */
    protected VolunteerTeamMember(Parcel in) {
        fundId = in.readLong();
        fullName = in.readString();
        level = in.readInt();
        headImage = in.readString();
        initialLetter = in.readString();
    }

    @Override
    public String toString() {
        return "VolunteerTeamMember{" +
                "fundId=" + fundId +
                ", fullName='" + fullName + '\'' +
                ", level=" + level +
                ", headImage='" + headImage + '\'' +
                ", initialLetter='" + initialLetter + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fundId);
        dest.writeString(fullName);
        dest.writeInt(level);
        dest.writeString(headImage);
        dest.writeString(initialLetter);
    }

    /**
     * Android looks up this static field by name to unparcel instances, and newArray backs typed
     * arrays of them.
     */
    public static final Creator<VolunteerTeamMember> CREATOR = new Creator<VolunteerTeamMember>() {
        @Override
        public VolunteerTeamMember createFromParcel(Parcel in) {
            return new VolunteerTeamMember(in);
        }

        @Override
        public VolunteerTeamMember[] newArray(int size) {
            return new VolunteerTeamMember[size];
        }
    };
}
