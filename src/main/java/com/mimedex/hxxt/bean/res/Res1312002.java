/*
 * Response with a top-level totalAmount integer beside data, a list of ItemData records each
 * holding status, amount as text, creation time, service hours, trade type and name.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res1312002 extends BaseResponse
{
    public int totalAmount;
    public List<ItemData> data;

    public class ItemData
    {
        public int status;  // 0: 未完成, 1: 已完成
        public String amount;
        public String createTime;
        public int serviceHour;
        public int tradeType; //  1: 提现，2: 志愿课堂
        public String name;  // 任务名称
    }

}
