/*
 * Holds id, projectId, sendTime and type, all kept as Strings.
 */
package com.mimedex.hxxt.bean.res;

public class AnswerBean {

    public String id;
    public String projectId;
    public String sendTime;
    public String type;

}
