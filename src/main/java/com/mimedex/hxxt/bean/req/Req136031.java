package com.mimedex.hxxt.bean.req;

/**
 * 用户关注/取消关注
 */
public class Req136031 {
    public long id;//用户
    /**
     * Several volunteers can be followed or unfollowed in one request.
     */
    public Long[] fundIds;//志愿者Ids
}
