/*
 * Response whose data holds volunteer participant counts and durations; the counts are ints while
 * every duration arrives as a string, so any arithmetic on durations needs parsing first.
 */
package com.mimedex.hxxt.bean.req;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 志愿者统计数量
 */
public class Req136022 extends BaseResponse {

    public class NewVolunterCensus {
        public int readingNum;//阅读类任务参与人数
        public int projectNum;//接力类参与人数
        public String serviceTime;//总服务时长
        public String serviceHour;//总志愿时长
        public String projectTime;//接力类总参与时长
        public String readingTime;//阅读类总参与时长
    }

    public NewVolunterCensus data;
}
