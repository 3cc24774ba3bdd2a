/*
 * Response whose data is QualificationInfo.CharityPatientProjectInfo, combining a patient profile,
 * qualification documents and a status. The Serializable nested classes here describe the same
 * shape: identity and contact fields, an emergency contact, address region ids, and certificate
 * and case images.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.QualificationInfo;

import java.io.Serializable;

public class Res132001 extends BaseResponse {
    public QualificationInfo.CharityPatientProjectInfo data;

    public class CharityPatientProjectInfo implements Serializable {
        public QualificationInfo.PatientProfile patientProfile;
        public QualificationInfo.PatientQualification patientQualification;
        public int status;
    }

    public class PatientProfile implements Serializable {
        public String realName;
        /**
         * sex is an Integer, so it can be null when unset, unlike the int fields.
         */
        public Integer sex;
        public String birthday;
        public String idCard;
        public String telephone;
        public String idCardFrontImage;
        public String idCardBackImage;
        public String provinceId;
        public String cityId;
        public String countyId;
        public String detailAddress;
        public String emergencyName;
        public String emergencyTelephone;
        public String emergencyIdCard;
        public String emergencyRelation;
        public long patientId;
    }

    public class PatientQualification implements Serializable {
        public String incomeCertificateImage;
        public String careerCertificateImage;
        public int careerCertificateType;
        /**
         * Up to six case images are held in the separate fields caseImage1 through caseImage6.
         */
        public String caseImage1;
        public String caseImage2;
        public String caseImage3;
        public String caseImage4;
        public String caseImage5;
        public String caseImage6;
    }
}
