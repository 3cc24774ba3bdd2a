/*
 * Holds one quiz round's timing, award type and question list; StartingFragment uses these to time
 * its countdown. Only serverTime goes through a Parcel: writeToParcel writes that field alone and
 * the Parcel constructor reads only it back, so every other field of a restored instance is zero
 * or null.
 */
package com.mimedex.hxxt.qa.inter;

import android.os.Parcel;
import android.os.Parcelable;

import com.mimedex.hxxt.bean.res.Res1311002;

import java.util.Date;
import java.util.List;

public class AnswerMessage implements Parcelable {

    public int awardType;
    public Date beginTime;
    public Date countStartTime;
    public Date countDownBeginTime;
    public Date endTime;
    /**
     * 服务器时间
     */
    public long serverTime;
    /**
     * 试题列表
     */
    public List<Res1311002.IVolunteerAskPeriodQuestion> questions;

    public AnswerMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.serverTime);
    }

    protected AnswerMessage(Parcel in) {
        this.serverTime = in.readLong();
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<AnswerMessage> CREATOR = new Parcelable.Creator<AnswerMessage>() {
        @Override
        public AnswerMessage createFromParcel(Parcel source) {
            return new AnswerMessage(source);
        }

        @Override
        public AnswerMessage[] newArray(int size) {
            return new AnswerMessage[size];
        }
    };
}
