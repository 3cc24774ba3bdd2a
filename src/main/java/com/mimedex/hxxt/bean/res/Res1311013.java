/*
 * Response wrapping a list of activity periods together with nowTime, a long, next to the Date
 * fields beginTime, endTime and countDownBeginTime on each period. Each period also carries
 * reward, participant limit, award type, revive card limit and attention values.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.Date;
import java.util.List;

/**
 * 志愿课堂的正在进行时的活动信息
 */
public class Res1311013 extends BaseResponse
{
    public AskActionPeriodViewAndTime data;

    public class AskActionPeriodViewAndTime {
        public List<AskActionPeriodView> askAction;
        public long nowTime;
    }

    /**
     * Static so other responses, such as Res1311015, can embed it without an enclosing Res1311013
     * instance.
     */
    public static class AskActionPeriodView
    {
        public long actionId;
        public String actionName;
        public String coverImage;
        public String rewardAmount;
        public int maxParticipant ;
        public int status ;//0:未开始1:正在进行2:完成
        public int awardType ;//1志愿者贡献红包 2爱心卡
        public Date beginTime ;
        public Date endTime ;
        public int reviveCardLimit ;
        public int positiveEnergy ;
        public int hotPercent;
        public int attentionStatus;
        public int attentionNum;
        public String timePoint;
        public int periodId;
        public Date countDownBeginTime;
    }
}
