package com.mimedex.hxxt.bean.req;

/**
 * 添加负责人
 */

public class Req134703 {

    public  String userName;//用户名称
    public  String confirmContent;//情况说明
    public  long fundRaiseProjectId;//项目ID
    /**
     * The relation type id for the person being added to the project.
     */
    public  int relationTypeId;//关注类型ID

}
