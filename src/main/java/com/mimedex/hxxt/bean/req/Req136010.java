package com.mimedex.hxxt.bean.req;

/**
 * 转发数量统计
 */
public class Req136010 {
    public long id;//team id
    /**
     * 1 counts a share made before the task and 2 one made after it.
     */
    public int forwardTarget;//1 任务前转发 2 任务后转发
}
