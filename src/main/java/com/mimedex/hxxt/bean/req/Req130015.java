/*
 * Request body carrying the text of a feedback message.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 意见反馈 130015
 */
public class Req130015 {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
