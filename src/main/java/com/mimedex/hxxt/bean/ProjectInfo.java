/*
 * One volunteer activity or task card; createDate doubles as the paging cursor.
 */
package com.mimedex.hxxt.bean;

/**
 * 志愿者活动/任务
 */
public class ProjectInfo {
    public long id;
    public int type;//1 活动 2 传播
    public String title;
    public String imageUrl;
    public String summary;//简介
    public int isJoin;//1 已报名
    public String createDate;//分页用的时间
}
