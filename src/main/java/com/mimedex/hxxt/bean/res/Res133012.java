/*
 * Response whose data carries only the bankAccountId of an account.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res133012 extends BaseResponse
{
    public Result data;

    public class Result
    {
        public long bankAccountId;
    }
}
