/*
 * Request body for an online aid application: the application, project and delivery address ids
 * plus the prescription image bytes; the ids are primitives, so an unset one goes out as 0.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 提交线上援助申请 132004
 */
public class Req132004 {
    private long applicationId;
    private long projectId;
    private long fundAddressId;
    private byte[] prescriptionBillImage;

    public void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setFundAddressId(long fundAddressId) {
        this.fundAddressId = fundAddressId;
    }

    public void setPrescriptionBillImage(byte[] prescriptionBillImage) {
        this.prescriptionBillImage = prescriptionBillImage;
    }
}
