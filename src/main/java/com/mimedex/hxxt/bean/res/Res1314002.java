/*
 * Response for a payment record, carrying the trade number, notify URL, payment amount as text and
 * the useAlipay flag.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 1314002	生成申请付款记录单
 */
public class Res1314002 extends BaseResponse
{
    public DataBean data;

    public static class DataBean {
        public String outTradeNo;
        public int useAlipay; // 是否要使用支付宝接口完成支付，若为1，此时应该继续拉单
        public String notifyUrl;
        public String payMoney;
    }
}
