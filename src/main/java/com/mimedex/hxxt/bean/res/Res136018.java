/*
 * Reply to forwarding a volunteer task; data is one VolunteerTaskForwardInfo.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTaskForwardInfo;

/**
 * @Description 转发志愿者任务的回复
 */
public class Res136018 extends BaseResponse {
    public VolunteerTaskForwardInfo data;
}
