/*
 * Response model for an aid application's progress and its trace steps; the nested classes are
 * Serializable too, so data can travel whole in an Intent or Bundle.
 */
package com.mimedex.hxxt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 援助申请的进度
 */
public class ProjectStatus extends BaseResponse implements Serializable {
    public CharityProjectTraceInfo data;

    public static class CharityProjectTraceInfo implements Serializable {
        public long applicationId;//申请id
        public long projectId;
        public String projectName;
        public List<ApplicationTrace> traceInfoList;//进度记录

        public static class ApplicationTrace implements Serializable {
            public int status;
            public String remark;
            public String traceTime;
        }
    }
}
