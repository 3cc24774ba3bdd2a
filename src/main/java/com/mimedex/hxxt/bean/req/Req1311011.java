package com.mimedex.hxxt.bean.req;

/**
 *   设置提醒
 */
public class Req1311011 {
    public long actionId;//行为的id
    /**
     * Sent as a string, "0" or "1", not as an int or boolean.
     */
    public String isRemind;//是否提醒（0否1是）
}
