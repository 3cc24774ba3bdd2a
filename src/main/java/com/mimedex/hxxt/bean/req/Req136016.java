package com.mimedex.hxxt.bean.req;

/**
 * 任务详情
 */
public class Req136016 {
    public long id;//任务id    【必填】
    /**
     * Optional; it stays 0 when no volunteer id applies.
     */
    public long fundId;//志愿者id【非必填】
}
