/*
 * Response whose static Result carries a single projectId.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res134101 extends BaseResponse
{
    public Result data;

    public static class Result
    {
        public long projectId;
    }
}
