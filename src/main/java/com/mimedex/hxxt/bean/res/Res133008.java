/*
 * Response returning an address record with its id, owner fundId, default flag, region ids, detail
 * address, receiver and telephone, coordinates as doubles, and create and update times.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 *1330008	新增收货地址
 */
public class Res133008 extends BaseResponse {
    public Result data;

    public class Result {
        public double longitude;
        public String location;
        public String updateTime;
        public String telephone;
        public long id;
        public String countyId;
        public int isDefault;
        public String createTime;
        public double latitude;
        public String cityId;
        public String receiver;
        public String provinceId;
        public String detailAddress;
        public long fundId;
    }
}
