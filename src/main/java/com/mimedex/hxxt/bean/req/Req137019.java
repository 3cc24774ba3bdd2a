package com.mimedex.hxxt.bean.req;

/**
 * 保存团队成员
 */
public class Req137019 {
    public long id;//用户id
    /**
     * The id of the imported contact entry being saved.
     */
    public long projectId;//导入联系人Id
    public String realName;//姓名
    public String idCard;//身份证号
    public String remark;//备注
}
