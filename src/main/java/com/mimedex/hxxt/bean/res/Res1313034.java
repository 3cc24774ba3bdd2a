/*
 * Response holding rest amount and revive number as doubles, an invite code, and an input status
 * int.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 1313034	志愿课堂点击合伙人按钮
 */
public class Res1313034 extends BaseResponse {
    public Result data;

    public class Result {
        public double restAmount;
        public double reviveNum;
        public String inviteCode;
        public int reviveInputStatus;
    }
}
