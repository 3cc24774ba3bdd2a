/*
 * Request body that submits a patient's profile together with qualification and case images as raw
 * bytes. It is Serializable, so the whole form, image bytes included, can go through a Bundle. The
 * setters store array references without copying, so later edits to a passed array change the
 * request.
 */
package com.mimedex.hxxt.bean.req;

import java.io.Serializable;

/**
 * 提交患者资料与资格材料 132002
 */
public class Req132002 implements Serializable {
    /**
     * Boxed like the other non-string fields, so null means not set rather than 0.
     */
    private Long projectId;
    private String realName;
    /**
     * Same coding as PatientProfile.sex in QualificationInfo.
     */
    private Integer sex;//1 男 0 女
    private String birthday;
    private String telephone;
    private String idCard;
    private String provinceId;
    private String cityId;
    private String countyId;
    private String detailAddress;
    private String emergencyName;//紧急联系人
    private String emergencyTelephone;
    /**
     * Image fields hold whatever bytes the caller sets; nothing here checks their size or format.
     */
    private byte[] idCardFrontImage;
    private byte[] idCardBackImage;
    private byte[] incomeCertificateImage;//收入证明
    private byte[] careerCertificateImage;//职业证明
    /**
     * Coded like PatientQualification.careerCertificateType, starting at 1.
     */
    private Integer careerCertificateType;
    /**
     * Six case image slots; unused ones stay null.
     */
    private byte[] caseImage1;//病历
    private byte[] caseImage2;
    private byte[] caseImage3;
    private byte[] caseImage4;
    private byte[] caseImage5;
    private byte[] caseImage6;

    /**
     * Only projectId, idCard, the qualification images and the career type have getters; the other
     * fields can be set but not read back.
     */
    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setEmergencyName(String emergencyName) {
        this.emergencyName = emergencyName;
    }

    public void setEmergencyTelephone(String emergencyTelephone) {
        this.emergencyTelephone = emergencyTelephone;
    }

    /**
     * Stores the reference as given; with the back image it makes up the ID card pair.
     */
    public void setIdCardFrontImage(byte[] idCardFrontImage) {
        this.idCardFrontImage = idCardFrontImage;
    }

    public void setIdCardBackImage(byte[] idCardBackImage) {
        this.idCardBackImage = idCardBackImage;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getIncomeCertificateImage() {
        return incomeCertificateImage;
    }

    public void setIncomeCertificateImage(byte[] incomeCertificateImage) {
        this.incomeCertificateImage = incomeCertificateImage;
    }

    public byte[] getCareerCertificateImage() {
        return careerCertificateImage;
    }

    public void setCareerCertificateImage(byte[] careerCertificateImage) {
        this.careerCertificateImage = careerCertificateImage;
    }

    public Integer getCareerCertificateType() {
        return careerCertificateType;
    }

    public void setCareerCertificateType(Integer careerCertificateType) {
        this.careerCertificateType = careerCertificateType;
    }

    public byte[] getCaseImage1() {
        return caseImage1;
    }

    /**
     * Setting null clears a slot; nothing checks that slots are filled in order.
     */
    public void setCaseImage1(byte[] caseImage1) {
        this.caseImage1 = caseImage1;
    }

    public byte[] getCaseImage2() {
        return caseImage2;
    }

    public void setCaseImage2(byte[] caseImage2) {
        this.caseImage2 = caseImage2;
    }

    public byte[] getCaseImage3() {
        return caseImage3;
    }

    public void setCaseImage3(byte[] caseImage3) {
        this.caseImage3 = caseImage3;
    }

    public byte[] getCaseImage4() {
        return caseImage4;
    }

    public void setCaseImage4(byte[] caseImage4) {
        this.caseImage4 = caseImage4;
    }

    public byte[] getCaseImage5() {
        return caseImage5;
    }

    public void setCaseImage5(byte[] caseImage5) {
        this.caseImage5 = caseImage5;
    }

    public byte[] getCaseImage6() {
        return caseImage6;
    }

    public void setCaseImage6(byte[] caseImage6) {
        this.caseImage6 = caseImage6;
    }
}
