package com.mimedex.hxxt.bean.req;

/**
 * 删除小组
 */
public class Req137024 {
    /**
     * Only an id is sent to delete the group.
     */
    public long id;//用户id
}
