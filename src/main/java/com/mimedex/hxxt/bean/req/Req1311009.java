package com.mimedex.hxxt.bean.req;

/**
 * 领取积分
 */

public class Req1311009 {
    /**
     * Must be the code generated earlier; giverNum counts the givers sharing the points.
     */
    public String code;   //之前生成的code
    public int dateType;   //时间类型
    public int gainType;   //积分分配规则（1父母2老师3同学）
    public long giverId;   //赠送人id
    public int giverNum;   //赠送人数
}
