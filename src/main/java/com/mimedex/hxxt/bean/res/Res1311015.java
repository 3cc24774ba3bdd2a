/*
 * Response reporting whether answering can continue, a revive number as a double, and a period
 * list that reuses Res1311013.AskActionPeriodView, with nowTime as a long.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * 1311015	志愿课堂继续答题
 */
public class Res1311015 extends BaseResponse
{
    public AskIntervalView data;

    public class AskIntervalView
    {
        public int status;  //  0,可继续；1，不可继续
        public double reviveNum;
        public List<Res1311013.AskActionPeriodView> askActionPeriodList;
        public long nowTime;
    }
}
