package com.mimedex.hxxt.bean.req;

/**
 * 绑定小组
 */
public class Req137008 {
    public long id;//用户id
    /**
     * The group name to bind to the given user id.
     */
    public String name;//小组名字
}
