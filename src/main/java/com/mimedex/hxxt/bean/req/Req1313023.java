/*
 * Request naming one chosen option for one question within one exam.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 答题
 */
public class Req1313023 {
    public long examId;
    public long questionId;
    public long optionId;
}
