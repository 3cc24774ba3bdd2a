/*
 * Reply for forming teams and inviting volunteers; data is a list of VolunteerTeamInfo.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;

import java.util.List;

/**
 * @Description 137002 组队和邀请志愿者
 */
public class Res137002 extends BaseResponse {
    public List<VolunteerTeamInfo> data;
}
