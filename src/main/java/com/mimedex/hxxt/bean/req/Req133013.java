package com.mimedex.hxxt.bean.req;

/**
 * 获取 用户暂存账号信息
 */
public class Req133013 {
    /**
     * The user id whose stored account details are fetched.
     */
    public long id;//用户id
}
