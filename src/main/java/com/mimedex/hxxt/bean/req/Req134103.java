/*
 * Final submission with Req134101's fields, reusing its nested types so draft parts can be
 * assigned across directly; unlike Req134101, this class is not Serializable.
 */
package com.mimedex.hxxt.bean.req;

import java.util.List;

/**
 * 提交信息 134103
 */

public class Req134103 {

    public long fundRaiseProjectId;//项目ID
    public Req134101.FundRaiseUserInfo fundUser;//基金会用户基本信息
    public Req134101.FundPatientUserInfo patientUser;//病人基本信息
    public Req134101.PatientUserHomeInfo homeInfo;//病人家庭信息
    public Req134101.IllnessInfo illnessInfo;//病情信息
    public Req134101.FundRaiseProjectInfo raiseProject;//项目基本信息
    public String doctorEndorsementUrl;//医生证明地址
    public List<String> illnessImageUrls;//病历，症状图片地址

}
