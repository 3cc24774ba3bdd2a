/*
 * Holds the response whose data is one answer record with its text, video links and a list of
 * comments, each comment carried by AnswerComment. AnswerComment implements Parcelable so a
 * comment or a list of comments can travel in an Android Parcel. CREATOR rebuilds each item
 * through the Parcel constructor and sizes arrays for lists.
 */
package com.mimedex.hxxt.bean.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * 志愿课堂期回答
 */
public class Res1311007 extends BaseResponse
{
    public VolunteerAskPeriodAnswer data ;

    /**
     * Non-static inner class, so each instance is bound to an enclosing Res1311007 object.
     */
    public class VolunteerAskPeriodAnswer
    {
        public long id;
        public long periodId ;
        public String content ;
        public String name;
        public List<AnswerComment> comments ;
        public String videoUrl ;
        public String videoImage ;
    }

    public static class AnswerComment implements Parcelable
    {
        public String content ;
        public String createTime ;
        public long answerId ;
        public long fundId;
        public String fundName;
        public String headImage;

        public static final Creator<AnswerComment> CREATOR = new Creator<AnswerComment>()
        {
            @Override
            public AnswerComment createFromParcel(Parcel source)
            {
                return new AnswerComment(source);
            }

            @Override
            public AnswerComment[] newArray(int size)
            {
                return new AnswerComment[size];
            }
        } ;

        public AnswerComment()
        {

        }
        /**
         * Reads the fields in exactly the order writeToParcel writes them: two strings, two longs,
         * then two strings. Reordering either side without the other shifts every later value into
         * the wrong field.
         */
        public AnswerComment(Parcel src)
        {
            content = src.readString() ;
            createTime = src.readString() ;
            answerId = src.readLong() ;
            fundId = src.readLong() ;
            fundName = src.readString() ;
            headImage = src.readString() ;
        }

        @Override
        public int describeContents()
        {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(content);
            dest.writeString(createTime) ;
            dest.writeLong(answerId);
            dest.writeLong(fundId) ;
            dest.writeString(fundName);
            dest.writeString(headImage);
        }
    }
}
