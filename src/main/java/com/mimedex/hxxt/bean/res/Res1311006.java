/*
 * Extends BaseResponse; data is an AnswerEndInfo with allRightNum, reviveNum, positiveEnergy,
 * awardType, haveMV, rewardAmount, sponsor logo and name, periodId, begin and end times, and watch
 * and answer counts. It also has isNext, nextBeginTime, nextRewardAmount and a list of AwardRecord
 * entries.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.Date;
import java.util.List;

public class Res1311006 extends BaseResponse {

    public Res1311006.AnswerEndInfo data;

    public class AwardRecord {

        public long fundId;

        public String headImage;

        public String fundName;

        /**
         * money is a String, so arithmetic on it needs parsing first.
         */
        public String money;

        public int positiveEnergy;
    }

    public class AnswerEndInfo {

        public int allRightNum;

        public double reviveNum;

        public int positiveEnergy;

        public int awardType;

        public int haveMV;

        public int rewardAmount;

        public String sponsorLogo;

        public long periodId;

        public String sponsorName;

        public Date beginTime;

        public int watchNum;

        public int answerNum;

        public Date endTime;

        public int isNext;

        public Date nextBeginTime;

        public String nextRewardAmount;

        public List<AwardRecord> awards;
    }

}
