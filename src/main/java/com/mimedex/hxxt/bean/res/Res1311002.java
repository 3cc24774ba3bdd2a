/*
 * Extends BaseResponse; data is an AskActionPeriodDetail with action id and name, int flags, one
 * current period, a list of periods and a list of questions, each question with its options. It
 * also carries trailerTime, reviveNum, nowTime and awardType.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.Date;
import java.util.List;

public class Res1311002 extends BaseResponse {

    public Res1311002.AskActionPeriodDetail data;

    public class IVolunteerAskPeriodQuestion {

        public long id;

        public long periodId;

        public String name;


        public List<VolunteerAskQuestionOption> options;

        public Date beginTime;

        public Date endTime;

    }

    public class VolunteerAskQuestionOption {

        public long id;

        public String name;

        public int isRight;

    }

    public class IAskActionPeriod {

        public long periodId;


        public int maxParticipant;

        /**
         * rewardAmount is a String here, not a number, so any arithmetic on it needs parsing
         * first.
         */
        public String rewardAmount;

        public int positiveEnergy;

        public int questionTimeLimit;

        public Date beginTime;

        public Date endTime;

        public Date countDownBeginTime;

        public Date countDownEndTime;

        public String adCoverImage;

        public String adCoverImageUrl;

        public int reviveCardLimit;
    }

    public class AskActionPeriodDetail {

        public long actionId;

        public String actionName;

        public int isShowEnter;

        public int type;

        public IAskActionPeriod period;

        public List<IVolunteerAskPeriodQuestion> questions;

        public List<IAskActionPeriod> periods;

        public Date trailerTime;

        public double reviveNum;

        /**
         * nowTime is a long while the time fields around it are java.util.Date values, so
         * comparing them needs getTime() or another conversion.
         */
        public long nowTime;

        public int awardType;
    }
}
