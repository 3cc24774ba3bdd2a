/*
 * Reply with a volunteer project's detail: id, name, detail text, the member's join and
 * application states, a count, a completion flag, and forward link, title, info and logo.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * @Description 获取志愿项目详情的回复
 */
public class Res136056 extends BaseResponse {
    public Result data;
    public class Result{
        public long id;
        public String name;
        public String detail;
        public int projectUserRegStatus;//成员是否加入活动的状态，0：未加入 1：已加入
        public int projectStatus;//非账户持有人的成员加入活动的申请状态(0:等待加入审核 1:审核通过开启 2:审核未通过) 4:审核不通过
        public int count;
        public int isComplete;
        public String forwardUrl;
        public String forwardTitle;
        public String forwardInfo;
        public String forwardLogo;

    }
}
