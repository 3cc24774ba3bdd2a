/*
 * Reply to joining an activity; data reuses Res136007.TaskInfo.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * @Description 加入活动的回复
 */
public class Res136021 extends BaseResponse {
    public Res136007.TaskInfo data;
}
