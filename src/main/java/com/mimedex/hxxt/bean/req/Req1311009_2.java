package com.mimedex.hxxt.bean.req;

/**
 * 领取积分-获取分享的图片和描述 1311009_2
 */

public class Req1311009_2 {

    /**
     * Same code, dateType and gainType as the claim request, but without the giver fields.
     */
    public String code;//之前生成的code
    public int dateType;//时间类型
    public int gainType;//积分分配规则（1父母2老师3同学）
}
