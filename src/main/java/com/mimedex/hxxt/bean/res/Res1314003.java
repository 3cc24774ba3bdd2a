/*
 * Response listing certificate applications, each with an id, type, name, status, and the express
 * number and company for shipment tracking.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * 1314003	查看证书申请列表
 */
public class Res1314003 extends BaseResponse {
    public List<DataBean> data;

    public static class DataBean {
        public long applicationId;
        public int certificateType;
        public String expressNumber;
        public String certificateName;
        public String expressCompany;
        public int status;
    }
}
