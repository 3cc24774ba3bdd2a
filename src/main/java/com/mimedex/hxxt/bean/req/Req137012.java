package com.mimedex.hxxt.bean.req;

/**
 * 更新团队logo图片
 */
public class Req137012 {
    public long id;//用户id
    /**
     * The new logo as raw bytes for the given id.
     */
    public byte[] logoImage;//用户logo
}
