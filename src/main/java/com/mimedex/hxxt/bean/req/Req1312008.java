package com.mimedex.hxxt.bean.req;

/**
 * 提交充值金额 1312008
 */

public class Req1312008 {
    /**
     * The amount is sent as a string, with the password in the same request.
     */
    public String amount;//金额
    public String password;//密码
}
