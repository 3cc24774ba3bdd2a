/*
 * Server reply whose data holds the list of delivery addresses.
 */
package com.mimedex.hxxt.bean;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListResult extends BaseResponse {
    public List<AddressBean> data;
}
