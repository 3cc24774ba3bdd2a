/*
 * Reply giving the volunteer's insurance as one integer type code.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 *  137010 获取志愿者保险
 */

public class Res137010 extends BaseResponse {
    public Result data;

    public class Result{

        // 0:无保险 1:普通保险 2:阳光保险
        public int type;
    }
}
