package com.mimedex.hxxt.bean.req;

/**
 * 点赞、回复
 */
public class Req137023 {
    public long id;//用户id
    public int subject;//点赞主题 1 团队公告 否则为风采；
    /**
     * Boxed, so both can be null when there is no reply target.
     */
    public Long toUserId;//回复对象id
    public Long commentId;//评论id
    public String content;//内容

}
