package com.mimedex.hxxt.bean.req;

/**
 * 点赞
 */
public class Req136006 {
    /**
     * Only the task id is sent to like it.
     */
    public long jobId;//任务id
}
