/*
 * Request body naming, by id, the address to make the default.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 设为默认收货地址 133006
 */
public class Req133006 {
    private long id;

    public void setId(long id) {
        this.id = id;
    }
}
