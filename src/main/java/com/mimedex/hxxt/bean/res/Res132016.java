/*
 * Response for certificate shipping: the express name and number plus a trace list. Each
 * CharityExpressTrace has an event detail, a rank kept as a string, a change time and a number.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * 1320016	查看慈世证书物流信息
 */
public class Res132016 extends BaseResponse {
    public Result data;

    public class Result {
        public String expressName;
        public String expressNumber;
        public List<CharityExpressTrace> charityExpressTraceList;
    }

    public class CharityExpressTrace {
        public String eventDetail;
        public String rank;
        public String changeTime;
        public String expressNumber;
    }
}
