/*
 * Response model for a patient's profile and aid-qualification materials, with images held as url
 * strings. The outer class is not Serializable but the nested ones are, so pass data, not the
 * response, through a Bundle.
 */
package com.mimedex.hxxt.bean;

import java.io.Serializable;

/**
 * 患者资料与援助资格资料
 */
public class QualificationInfo extends BaseResponse {
    public CharityPatientProjectInfo data;

    public static class CharityPatientProjectInfo implements Serializable {
        public PatientProfile patientProfile;
        public PatientQualification patientQualification;
        public int status;
    }

    /**
     * 患者基本信息
     */
    public static class PatientProfile implements Serializable {
        /**
         * 0 means no patient record exists yet.
         */
        public long patientId;//非 0 表示患者已存在
        public String realName;
        /**
         * Boxed and may be null; here 1 is male and 0 is female.
         */
        public Integer sex;//1 男 0 女
        public String birthday;
        public String idCard;
        public String telephone;
        public String idCardFrontImage;
        public String idCardBackImage;
        public String provinceId;
        public String cityId;
        public String countyId;
        public String detailAddress;
        public String emergencyName;//紧急联系人
        public String emergencyTelephone;
    }

    /**
     * 资格证明材料
     */
    public static class PatientQualification implements Serializable {
        public String incomeCertificateImage;//收入证明
        public String careerCertificateImage;//职业证明
        /**
         * Numbering starts at 1, so the int default 0 means no type chosen.
         */
        public int careerCertificateType;//职业证明类型, 从 1 开始
        public String caseImage1;//病历
        public String caseImage2;
        public String caseImage3;
        public String caseImage4;
        public String caseImage5;
        public String caseImage6;
    }
}
