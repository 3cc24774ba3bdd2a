/*
 * Response for wallet record details: DataBean carries a total amount as text, total service hours
 * and a list of WalletRecordInfoBean entries. Both nested classes are static, so they can be
 * created without an enclosing response object.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * 1312003	志愿者钱包记录详情
 */
public class Res1312003 extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public String totalAmount;
        public int totalServiceHour;
        public List<WalletRecordInfoBean> walletRecordInfo;

        public static class WalletRecordInfoBean {
            public String amount;
            public int donateType;
            public String createTime;
            public int id;
            public String name;
            public int serviceHour;
            public int status;
            public int tradeType;
            public long examId;
        }
    }
}
