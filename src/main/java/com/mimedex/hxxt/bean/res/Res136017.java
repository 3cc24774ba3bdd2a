/*
 * Reply whose data is a single VolunteeUserInfo describing the volunteer user.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteeUserInfo;

/**
 * @Description 获取志愿者用户信息的回复
 */
public class Res136017 extends BaseResponse {
    public VolunteeUserInfo data;
}
