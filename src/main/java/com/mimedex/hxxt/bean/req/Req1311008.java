package com.mimedex.hxxt.bean.req;

/**
 * 发表评论
 */
public class Req1311008 {
    public long answerId;//问答id
    /**
     * Comment text attached to the answer named by answerId.
     */
    public String content;//评论内容
}
