/*
 * Response with revive card count, money and people totals, and reward and cumulation amounts.
 * Both levels override toString to build text from every field.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 1313023	查询志愿者押题数、资金、累计资金
 */
public class Res1313023 extends BaseResponse {
    public DataBean data;

    /**
     * Includes data in the output, or "null" when data is not set.
     */
    @Override
    public String toString() {
        return "Res1313023{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {
        public double reviveCard;
        public String sumMoney;
        public int sumPeople;
        public String rewardAmount;
        public String cumulationAmount;

        @Override
        public String toString() {
            // String fields are wrapped in single quotes while numbers are not. For reviveCard
            // 2.0, sumMoney "5" and sumPeople 3, the output begins DataBean{reviveCard=2.0,
            // sumMoney='5', sumPeople=3. A null string prints as 'null'.
            return "DataBean{" +
                    "reviveCard=" + reviveCard +
                    ", sumMoney='" + sumMoney + '\'' +
                    ", sumPeople=" + sumPeople +
                    ", rewardAmount='" + rewardAmount + '\'' +
                    ", cumulationAmount='" + cumulationAmount + '\'' +
                    '}';
        }
    }
}
