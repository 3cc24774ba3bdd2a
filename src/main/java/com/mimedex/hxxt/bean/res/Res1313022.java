/*
 * Response telling whether the user has joined, through isJoin, along with revive number,
 * participant count, rate and amount as text, status and a long endTime.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 1313022	查看用户是否已押题
 */
public class Res1313022 extends BaseResponse
{
    public Result data;

    public class Result
    {
        public double reviveNum;
        public int pnum;
        public String rate;
        public String amount;
        public int status;
        public long endTime;
        public int isJoin ;
    }
}
