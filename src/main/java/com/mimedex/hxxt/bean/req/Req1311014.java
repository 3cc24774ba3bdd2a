package com.mimedex.hxxt.bean.req;

/**
 * 修改浏览数
 */
public class Req1311014 {
    public long actionId;//行为的id
    /**
     * 1 counts a Q&A view and 2 a reading view; no other values are listed.
     */
    public int type;//点浏览为（1：问答、2：阅读）
}
