package com.mimedex.hxxt.bean.req;

/**
 * 获取订单列表相关内容 Req1314004
 */
public class Req1314004 {
    /**
     * A single id that selects which application's orders are requested.
     */
    public long applicationId;//应用id
}
