/*
 * Response describing the current project: a currentProject int, application and project ids,
 * state, application status and remark.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 根据用户id查询进行时的慈世项目
 */
public class Res132019 extends BaseResponse {
    public Result data;

    public class Result {
        public int currentProject;
        public long applicationId   ;
        public long projectId   ;
        public int state;
        public int applicationStatus;
        public String remark;
    }
}
