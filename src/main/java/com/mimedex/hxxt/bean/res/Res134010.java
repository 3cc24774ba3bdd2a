package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 1340010	查询捐给谁(未认证点击)
 */
public class Res134010 extends BaseResponse
{
    public ResData data;

    public class ResData
    {
        /**
         * status is a String, so compare it with "0" to "3" as text.
         */
        public String status;       // 状态 0：未认证 1: 认证中 2: 审核通过 3: 审核不通过
        public String message;       // 未通过理由
    }
}
