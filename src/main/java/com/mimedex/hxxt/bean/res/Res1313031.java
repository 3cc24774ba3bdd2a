/*
 * Response listing exam definitions. Each IVolunteerAskExam holds category, time limit, reward and
 * cumulation amounts as doubles, schedule times as strings, status, and artwork and ad fields. It
 * resembles Res1313021.VolunteerAskExam but adds difficultRatio, robotCount, prizeAverageThreshold
 * and count, and has no prizeIncrementThreshold.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res1313031 extends BaseResponse {
    public List<IVolunteerAskExam> data;

    public class IVolunteerAskExam {
        public long id;
        public long questionCategoryId;
        public int questionTimeLimit;
        public long sponsorId;
        public int awardType;
        public long operatorId;
        public String coverImage;
        public String name;
        public double rewardAmount;
        public double cumulationAmount;
        public String difficultRatio;
        public String beginTime;
        public String endTime;
        public int status;
        public String submitTime;
        public int invateAmount;
        public String adCoverImage;
        public String backgroundImage;
        public String adLink;
        public String createTime;
        public int robotCount;
        public int prizeAverageThreshold;
        public int count;
        public int reviveCardLimit;
    }
}
