package com.mimedex.hxxt.bean;

import java.io.Serializable;

/**
 * 标签数据
 */
public class VolunteerTagInfo implements Serializable {

    //ID
    public long id;

    //标签名称
    public String name;

    //1 项目 2 团队 3 任务
    public int type;
}
