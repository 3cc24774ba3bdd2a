package com.mimedex.hxxt.bean.req;

/**
 * 提交答案
 */
public class Req1311004 {
    public long questionId;//问题id
    public long periodId;//标题id
    /**
     * A boxed Long, so it can be null, unlike the two primitive ids.
     */
    public Long optionId;//选项id
}
