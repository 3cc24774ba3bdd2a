/*
 * Response whose data pairs a volunteer's integer points with a total service time held as a
 * string.
 */
package com.mimedex.hxxt.bean.req;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 志愿者积分与时长
 */
public class Req136027 extends BaseResponse {

    public class VolunterValue {

        public String serviceHour;//志愿总时长(单位分钟)
        public int positiveEnergy;//志愿者积分
    }

    public VolunterValue data;
}
