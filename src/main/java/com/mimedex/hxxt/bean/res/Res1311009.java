/*
 * Response whose data is a single double amount, 0.0 if never assigned.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 志愿课堂押题资金消耗
 */
public class Res1311009 extends BaseResponse
{
    public double data;
}
