/*
 * Extends BaseResponse; data is an AskHomePage holding reviveInputStatus, a double reviveNum, a
 * myAttentions list of AskActionPeriodView and an askIntervalList of AskIntervalView. Both view
 * types share coverImage, attentionNum, timePoint, status and hotPercent; the period view adds
 * action and period ids, actionName, positiveEnergy, rewardAmount and awardType.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res1311001 extends BaseResponse {

    public Res1311001.AskHomePage data;

    public class AskActionPeriodView {

        public long actionId;

        public long periodId;

        public String actionName;

        public int timePoint;

        public int status;

        public String coverImage;

        public int attentionNum;

        public int positiveEnergy;

        public int rewardAmount;

        public int awardType;

        public int hotPercent;

    }

    public class AskIntervalView {

        public long intervalId;

        public int type;

        public int status;

        public String coverImage;

        public int attentionNum;

        public int timePoint;

        public int hotPercent;

    }

    public class AskHomePage {

        public int reviveInputStatus;

        public double reviveNum;

        public List<AskActionPeriodView> myAttentions;

        public List<AskIntervalView> askIntervalList;

    }

}
