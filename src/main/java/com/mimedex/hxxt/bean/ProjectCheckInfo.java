/*
 * Carries a person's on-site check-in state across a Parcel: name, check type and time.
 */
package com.mimedex.hxxt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 现场签到/签离信息
 */
public class ProjectCheckInfo implements Parcelable {
    public String name;
    /**
     * Defaults to 0 on a new instance, which is none of the listed states.
     */
    public int checkType;//1 已签到, 2 已签离, 3 再次签离, 4 未签到
    public String checkTime;

    public ProjectCheckInfo() {
    }

    /**
     * Must read name, checkType and checkTime in the order writeToParcel writes them, or the int
     * and the strings land in the wrong fields.
     */
    protected ProjectCheckInfo(Parcel in) {
        name = in.readString();
        checkType = in.readInt();
        checkTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(checkType);
        dest.writeString(checkTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProjectCheckInfo> CREATOR = new Creator<ProjectCheckInfo>() {
        @Override
        public ProjectCheckInfo createFromParcel(Parcel in) {
            return new ProjectCheckInfo(in);
        }

        @Override
        public ProjectCheckInfo[] newArray(int size) {
            return new ProjectCheckInfo[size];
        }
    };
}
