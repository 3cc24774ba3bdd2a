/*
 * Records one user operation on a list item; the only constructor requires all three values, so no
 * empty instance can be made.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 用户操作
 */
public class Req136071 {
    public long id;//list项目id
    public long fundId;//志愿者id
    public int operateType;// 1 报名，2 转发

    public Req136071(long id, long fundId, int operateType) {
        this.id = id;
        this.fundId = fundId;
        this.operateType = operateType;
    }
}
