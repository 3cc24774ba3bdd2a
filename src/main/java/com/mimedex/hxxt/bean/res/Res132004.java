/*
 * Serializable response whose data is ProjectStatus.CharityProjectTraceInfo: application and
 * project ids, the project name and a list of trace entries, each with a status, remark and time.
 * The nested classes here repeat that shape and are Serializable.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.ProjectStatus;

import java.io.Serializable;
import java.util.List;

/**
 * 查看慈世项目进度
 */
public class Res132004 extends BaseResponse implements Serializable {
    public ProjectStatus.CharityProjectTraceInfo data;

    public class CharityProjectTraceInfo implements Serializable {
        public long applicationId;
        public long projectId;
        public String projectName;
        public List<ProjectStatus.CharityProjectTraceInfo.ApplicationTrace> traceInfoList;

        public class ApplicationTrace implements Serializable {
            public int status;
            public String remark;
            public String traceTime;
        }
    }
}
