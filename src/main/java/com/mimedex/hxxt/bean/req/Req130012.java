/*
 * Request body carrying the new sex; boxed, so null unless set.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 修改性别 130012
 */
public class Req130012 {
    private Integer sex;

    public void setSex(Integer sex) {
        this.sex = sex;
    }
}
