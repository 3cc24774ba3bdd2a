/*
 * Response listing participation records, each DataBean linking an action, period and answer by
 * id, with participant time, participant limit, and prize and reward amounts as text.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res1312009 extends BaseResponse
{
    public List<DataBean> data;

    public static class DataBean
    {
        public long actionId;
        public String actionName;
        public long answerId;
        public long id;
        public int maxParticipant;
        public String participantTime;
        public long periodId;
        public String prizeAmount;
        public String rewardAmount;
    }
}
