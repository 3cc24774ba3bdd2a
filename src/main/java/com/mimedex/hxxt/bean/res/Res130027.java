/*
 * Extends BaseResponse; data is a list of static DataBean message entries with ids, message texts,
 * businessData, status ints, remark, createTime and appType.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res130027 extends BaseResponse {

    public List<DataBean> data;

    public static class DataBean {

        /**
         * Most ids here are int and so hold at most 2147483647; teamId alone is a long.
         */
        public int id;
        public int reciveFundId;
        public long teamId;
        public int categoryId;
        public int typeId;
        public int requestId;
        public String msgTitle;
        public String msgSummary;
        public String msgLogo;
        public String msgContent;
        public String businessData;
        public int msgStatus;
        public int operationStatus;
        public int subType;
        public String remark;
        public String createTime;
        public int appType;
    }
}
