/*
 * Request body for editing a saved delivery address; id picks the address and the rest replace its
 * fields.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 修改收货地址 133004
 */
public class Req133004 {
    /**
     * Primitive, so it is 0 if setId is never called.
     */
    private long id;
    private String receiver;
    private String telephone;
    /**
     * Region ids are strings, like those in SearchInfo and Req132002.
     */
    private String provinceId;
    private String cityId;
    private String countyId;
    private String detailAddress;
    /**
     * An int flag, also 0 unless set.
     */
    private int isDefault;

    public void setId(long id) {
        this.id = id;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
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

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
