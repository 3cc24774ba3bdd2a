/*
 * Response whose only payload is the isJoin int inside Result.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 1313035	查询心源是否录入
 */
public class Res1313035 extends BaseResponse
{
    public Result data;
    public class Result
    {
        public int isJoin ;   //  1录入，0未录入
    }
}
