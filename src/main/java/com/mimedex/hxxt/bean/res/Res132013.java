/*
 * Response with application and project ids, project name, receive type, overall status, and a
 * trace list of ApplicationTrace entries giving time, status and remark.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res132013 extends BaseResponse {
    public Result data;

    public class Result {
        public long applicationId;
        public long projectId;
        public String projectName;
        public int receiveType;
        public List<ApplicationTrace> traceInfoList;
        public int status;
    }

    public class ApplicationTrace {
        public String traceTime;
        public int status;
        public String remark;
    }
}
