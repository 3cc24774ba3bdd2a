/*
 * Serializable station record sent as an intent extra; its region ids are turned into names and
 * its distance text is shown as it is.
 */
package com.mimedex.hxxt.bean;

import java.io.Serializable;

/**
 * 公益药房(援助站)
 */
public class CharityPharmacyInfo implements Serializable {
    public long id;
    public String pharmacyName;//药房名称
    public String provinceId;
    public String cityId;
    public String countyId;
    public String detailAddress;//详细地址
    public String distance;//距离
}
