/*
 * Request body naming, by id, the address to delete.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 删除收货地址 133005
 */
public class Req133005 {
    private long id;

    public void setId(long id) {
        this.id = id;
    }
}
