/*
 * Request holding dynamic profile material for a project and patient: an ID card number plus eight
 * raw image byte arrays, reached only through plain getters and setters. The boxed Long and
 * Integer fields stay null when unset, unlike primitives, so a caller can leave projectId,
 * patientId or the certificate type absent. Each setter stores the passed array reference as is,
 * so later changes to that array show through the matching getter.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 设置动态资料
 */

public class Req132003 {
    private Long projectId;
    private Long patientId;
    private String idCard;
    /**
     * Image fields hold raw bytes rather than addresses, and each stays null until its setter is
     * called.
     */
    private byte[] incomeCertificateImage;
    private byte[] careerCertificateImage;
    /**
     * Boxed, so an unset type stays null instead of defaulting to 0.
     */
    private Integer careerCertificateType;
    /**
     * Six numbered case image slots, each set on its own; unused slots stay null.
     */
    private byte[] caseImage1;
    private byte[] caseImage2;
    private byte[] caseImage3;
    private byte[] caseImage4;
    private byte[] caseImage5;
    private byte[] caseImage6;

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getPatientId() {
        return patientId;
    }

    public void setPatientId(Long patientId) {
        this.patientId = patientId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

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
