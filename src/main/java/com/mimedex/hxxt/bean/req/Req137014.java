package com.mimedex.hxxt.bean.req;

/**
 * 设置推荐|取消推荐
 */
public class Req137014 {
    public long id;//用户id
    /**
     * Ids to set and ids to cancel go in one request, and either array may be null.
     */
    public Long[] setIds;//用户想添加推荐为1team Id
    public Long[] cancleIds;//用户想取消推荐为0team Id
}
