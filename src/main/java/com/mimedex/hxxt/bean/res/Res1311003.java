/*
 * Extends BaseResponse; data is one Result with nowTime as a long, watch and answer counts, a
 * double reviveNum, rewardAmount and enterWatchStatus.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res1311003 extends BaseResponse {

    public Res1311003.Result data;

    public class Result {

        public long nowTime;

        public int watchNum;

        public int answerNum;

        public double reviveNum;

        public int rewardAmount;

        public int enterWatchStatus;
    }
}
