package com.mimedex.hxxt.bean.req;

/**
 * 提交支付订单
 */
public class Req1314002 {
    public long applicationId;//应用id
    /**
     * Takes the values 1 to 5 listed; the trade password is sent with the order.
     */
    public int payType;//'支付方式, 1 支付宝 2 微信 3 转账 4 华信币 5比特币'
    public long addressId;//地址id
    public String password;//交易密码
    public long id;//进入界面id
}
