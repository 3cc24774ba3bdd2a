/*
 * Request body carrying the new nickname as fullName.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 修改昵称 130011
 */
public class Req130011 {
    private String fullName;

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
