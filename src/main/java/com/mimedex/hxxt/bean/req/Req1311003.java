/*
 * Request carrying only the period id whose questionnaire content is wanted.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 问卷调查内容
 */
public class Req1311003 {
    public long periodId;//标题id
}
