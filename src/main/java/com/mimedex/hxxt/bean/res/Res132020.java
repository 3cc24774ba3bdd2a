/*
 * Response holding a delivery record for an application: receiver, telephone, region ids, detail
 * address, the address id and a prescription bill image.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res132020 extends BaseResponse {
    public Result data;

    public class Result {
        public String provinceId;
        public long applicationId;
        public String detailAddress;
        public String telephone;
        public String cityId;
        public long addressId;
        public String prescriptionBillImage;
        public String receiver;
        public String countyId;
    }
}
