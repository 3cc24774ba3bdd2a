/*
 * Report submission for a project: the reporter's identity, the reason text, an ID image address
 * and a list of evidence images typed as ProjectAccusationImage.
 */
package com.mimedex.hxxt.bean.req;

import com.mimedex.hxxt.bean.ProjectAccusationImage;

import java.util.List;

/**
 * 提交举报信息
 */
public class Req134603 {
    public  long fundRaiseProjectId;//项目ID
    public  String fullName;//姓名
    public  String idCard;//身份证号
    public  String idCardImage;//证件照片
    public  String accusationContent;//举报原因
    public  List<ProjectAccusationImage> accusationImageList;//证据照片
}
