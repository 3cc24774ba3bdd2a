/*
 * Response with card status, bank name, account, icon URL and holder name. status is text, so it
 * must be compared as a string, not as an int.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res134012 extends BaseResponse
{
    public ResData data;

    public class ResData
    {
        public String status;           // 状态 0：未认证 1: 认证中 2: 审核通过 3: 审核不通过
        public String bankName;
        public String bankAccount;
        public String bankImageUrl;     // 银行卡icon
        public String bankUserName;     //不显示，可能会为空
    }
}
