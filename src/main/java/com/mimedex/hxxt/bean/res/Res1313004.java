/*
 * Response listing logistics trace steps; each DataBean gives an ordering rank, event text, change
 * and update times, and the express number and code.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * 1313004	查询固定志愿者捐赠物流进度
 */
public class Res1313004 extends BaseResponse
{
    public List<DataBean> data;

    public static class DataBean
    {
        public int id;
        public int rank;
        public String eventDetail;
        public String changeTime;
        public String updateTime;
        public String expressNumber;
        public String expressCode;
    }
}
