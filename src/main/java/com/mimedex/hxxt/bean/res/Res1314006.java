/*
 * Response for one certificate application. DataBean pairs the certificate name with
 * ApplicationBean, which holds ids, recipient contact, region ids and address, money totals and
 * the trade number.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 1314006	获取证书申请详情
 */
public class Res1314006 extends BaseResponse{

    public DataBean data;

    public static class DataBean {
        public ApplicationBean application;
        public String certificateName;

        public static class ApplicationBean {
            public int id;
            public int fundId;
            public int certificateId;
            public int addressId;
            public String applicationTime;
            /**
             * expressNumber, expressCompany, email and operationUserId are typed Object, so
             * callers must check the runtime type before use. Ids here are int, unlike the long
             * ids in other responses.
             */
            public Object expressNumber;
            public Object expressCompany;
            public String name;
            public String telephone;
            public Object email;
            public String provinceId;
            public String cityId;
            public String countyId;
            public String detailAddress;
            public double totalMoney;
            public int status;
            public Object operationUserId;
            public double payMoney;
            public String outTradeNo;
        }
    }
}
