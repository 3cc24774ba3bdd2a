package com.mimedex.hxxt.bean.req;

/**
 * 点赞
 */
public class Req136059 {
    /**
     * The id of the task participation being liked.
     */
    public long id;//参与任务id
}
