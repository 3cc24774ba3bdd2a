/*
 * One task within a project, with its kind in taskType and a finished flag.
 */
package com.mimedex.hxxt.bean;

/**
 * 项目任务
 */
public class TaskInfo {
    public long id;
    public String taskTitle;
    public String taskSummary;
    public String taskLogo;
    public int taskType;//90 行走, 100 阅读, 110 捐赠, 120 自定义
    public int isFinished;//1 已完成
}
