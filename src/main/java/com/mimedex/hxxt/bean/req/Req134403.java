/*
 * Request for relation types; the boxed project id may be null.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 获取关系类型
 */
public class Req134403 {
    public Long fundRaiseProjectId;//项目ID
}
