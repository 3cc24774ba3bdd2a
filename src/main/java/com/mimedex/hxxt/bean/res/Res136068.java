/*
 * Reply for on-site check-in; data is one ProjectCheckInfo.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.ProjectCheckInfo;

/**
 * @Description 获取现场签到的回复
 */
public class Res136068 extends BaseResponse {
    public ProjectCheckInfo data;
}
