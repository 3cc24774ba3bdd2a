/*
 * Temporarily stores a fund-raising application as a tree of Serializable parts: the applicant,
 * the patient, the patient's home, the illness and the project itself, plus a doctor endorsement
 * URL and illness image URLs. Every nested class is static and Serializable, so the whole object
 * graph can be serialized together; a member type that is not Serializable would make that fail.
 * Req134103 reuses these nested types for the final submission.
 */
package com.mimedex.hxxt.bean.req;

import java.io.Serializable;
import java.util.List;

/**
 * 暂时存入信息
 */
public class Req134101 implements Serializable {
    public long fundRaiseProjectId;//项目ID
    public FundRaiseUserInfo fundUser;//基金会用户基本信息
    public FundPatientUserInfo patientUser;//病人基本信息
    public PatientUserHomeInfo homeInfo;//病人家庭信息
    public IllnessInfo illnessInfo;//病情信息
    public FundRaiseProjectInfo raiseProject;//项目基本信息
    public String doctorEndorsementUrl;//医生证明地址
    public List<String> illnessImageUrls;//病历，症状图片地址

    /**
     * Applicant side; the identity image fields hold addresses as strings rather than image bytes.
     */
    public static class FundRaiseUserInfo implements Serializable {
        public int fundIdType;//发起人证件类型
        public String fundUserFullName;//用户真实姓名(申请人姓名)
        public String fundUserMobile;//手机号
        public String fundIdCard;//身份证号码
        public String fundCardFrontImage;//发起人护照,港澳通行证照片地址正面(或台胞证)
        public String fundCardBackImage;//发起人护照,港澳通行证照片地址反面(或台胞证)
        public String fundIdCardImage;//手持身份证照片
        public List<String> imageUrls;
    }

    /**
     * The int and long fields default to 0 when never set, so an unset idType or patientFundId
     * reads as 0.
     */
    public static class FundPatientUserInfo implements Serializable {
        public int idType;//证件类型
        public String fullName;//用户真实姓名(病人姓名)
        public String idCard;//身份证号码
        public int relationTypeId;//关系类型
        public String idCardFrontImage;//用户身份证正面照片地址(可选)
        public String idCardBackImage;//用户身份证反面照片地址(可选)
        public String idCardImage;//病人手持身份证照片
        public long patientFundId;
    }

    public static class PatientUserHomeInfo implements Serializable {
        public String lastYearIncomeInfo;//上年度家庭收入
        public String remark;//其他情况
    }

    public static class IllnessInfo implements Serializable {
        public String illness;//患病
        public String hospital;//入住医院
        public int medicareOnTime;//是否按时参保
        public String hospitalAddress;//医院地址
    }

    /**
     * applyMoneyNumber is a whole-number int, while endDate and applyTime are plain strings, so no
     * date parsing happens in this class.
     */
    public static class FundRaiseProjectInfo implements Serializable {
        public long id;
        public long fundId;//基金会ID
        public long userBankAccountId;//项目账户ID
        public String projectTitle;//项目标题
        public int applyMoneyNumber;//申请金额
        public String payeePhone;//手机号码
        public String endDate;//心愿结束时间
        public String applyTime;//申请时间
        public String projectPurpose;//项目用途
        public String projectRemark;//备注
        public long projectDays;//项目天数
    }
}
