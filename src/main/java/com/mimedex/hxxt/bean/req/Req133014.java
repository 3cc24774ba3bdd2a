package com.mimedex.hxxt.bean.req;

/**
 * 删除 用户暂存账号信息
 */
public class Req133014 {
    /**
     * The id of the stored entry to delete, not the user id.
     */
    public long id;//用户暂存id
}
