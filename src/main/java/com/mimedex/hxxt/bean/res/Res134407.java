/*
 * Reply to following or unfollowing a project; data.status reports the resulting follow state.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * @Description 134407 关注项目与取消关注项目结果
 */
public class Res134407 extends BaseResponse {

    public Data data;

    public class Data {
        //0:取消 1:关注
        public int status;
    }
}
