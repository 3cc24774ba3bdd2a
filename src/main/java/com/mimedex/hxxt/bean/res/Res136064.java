/*
 * Reply listing check-in details per user: fund id, name, logo, phone, apply time, check-in and
 * check-out times as strings, and an integer project state.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * @Description 获取签到信息的详情的回复
 */
public class Res136064 extends BaseResponse {
    public List<UserCheckInfo> data;

    public class UserCheckInfo{
        public long fundId;
        public String userName;
        public String logoImage;
        public String telephone;
        public String applyTime;
        public String checkIn;
        public String checkOut;
        public int userProjectState;


    }
}
