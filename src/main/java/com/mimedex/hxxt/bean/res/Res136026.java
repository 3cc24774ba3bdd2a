/*
 * Reply listing reading counts by date, each a date string with an integer count.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * @Description 获取阅读信息统计详情
 */
public class Res136026 extends BaseResponse {
    public List<ReadingDetail> data;
    public class ReadingDetail{
        public String date;
        public int readingNum;
    }
}
