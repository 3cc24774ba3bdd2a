/*
 * Reply listing volunteer tasks. Each has an id, title, summary, logo, content, registration
 * count, type code and a finished flag as an int.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res136007 extends BaseResponse {

    public List<TaskInfo> data;

    public class TaskInfo {
        public long id;
        public String taskTitle;
        public String taskSummary;
        public String taskLogo;
        public String content;
        public int regNum;
        public int taskType; // 志愿者任务的类型 90：行走、100：阅读、110：捐赠、120：自定义
        public int isFinished;
    }
}
