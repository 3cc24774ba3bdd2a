/*
 * Plain record of one volunteer project: its id, type, name and logo.
 */
package com.mimedex.hxxt.bean;

/**
 * 志愿者项目
 */
public class IVolunteerProject {
    public long id;
    public int type;
    public String name;//项目名称
    public String logoImage;
}
