/*
 * Reply listing activities the user joined. Its inner ProjectInfo has four string fields and is
 * local to this class, not the bean package's ProjectInfo.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * @Description 获取我参加的活动的回复
 */
public class Res136024 extends BaseResponse {
    public List<ProjectInfo> data;

    public class ProjectInfo {
        public String name;
        public String goal;
        public String date;
        public String logoImage;
    }
}
