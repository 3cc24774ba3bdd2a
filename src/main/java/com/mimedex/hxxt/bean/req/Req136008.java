package com.mimedex.hxxt.bean.req;

/**
 * 任务收藏
 */
public class Req136008 {
    /**
     * The task id is an int here, though most other requests use long ids.
     */
    public int id;//任务id
}
