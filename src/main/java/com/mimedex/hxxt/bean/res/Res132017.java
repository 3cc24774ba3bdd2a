/*
 * Response listing certificate applications, each with logo, time, name and status. projectId is
 * an int here while applicationId is a long.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * 1320017	查询证书申请记录
 */
public class Res132017 extends BaseResponse {
    public List<DataBean> data;

    public class DataBean {
        public String logoImage;
        public int projectId;
        public String applicationTime;
        public long applicationId;
        public String projectName;
        public int status;
    }
}
