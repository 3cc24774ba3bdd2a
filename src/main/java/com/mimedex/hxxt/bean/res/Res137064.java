/*
 * Response carrying one SignInfo record of int values: signDay, poorDay, energy, an isReward flag
 * and rewardEnergy.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res137064 extends BaseResponse {

    public class SignInfo{
        public int signDay;
        public int poorDay;
        public int energy;
        public int isReward;
        public int rewardEnergy;
    }

    public SignInfo data;
}
