/*
 * Serializable delivery address, passed between screens as an intent extra. Its region ids are
 * names looked up elsewhere.
 */
package com.mimedex.hxxt.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressBean implements Serializable {
    public long id;
    public String receiver;//收货人
    public String telephone;//联系电话
    public String provinceId;
    public String cityId;
    public String countyId;
    public String detailAddress;//详细地址
    public int isDefault;//1 默认地址
}
