/*
 * Response for application progress. DataBean holds the application summary plus traceInfoList,
 * whose static TraceInfoListBean entries each give a phase and status with remark, time and the
 * owning applicationId.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * 1320018	查询证书申请进度
 */
public class Res132018 extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public String logoImage;
        public String applicationTime;
        public long applicationId;
        public String projectName;
        public long projectId;
        public int status;
        public List<TraceInfoListBean> traceInfoList;

        public static class TraceInfoListBean {
            public int phase;
            public int status;
            public String remark;
            public String traceTime;
            public long applicationId;
        }
    }
}
