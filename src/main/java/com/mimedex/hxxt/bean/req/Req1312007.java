package com.mimedex.hxxt.bean.req;

/**
 * 提交提款申请
 */
public class Req1312007 {
    public long accountId;//提现账户Id
    public long bankCardId;//提现银行卡
    public int withdrawType;//提现方式 1支付宝 2微信 3云付通
    /**
     * The amount is sent as a string, so the client does no float rounding on it.
     */
    public String amount;//提现金额
    public String password;//交易密码
}
