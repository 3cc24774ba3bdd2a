/*
 * Response model for a project's confirmations, each with the confirming user, the text and an
 * updateTime used for paging.
 */
package com.mimedex.hxxt.bean;

import java.util.List;

/**
 * 项目证实列表
 */
public class ProveList extends BaseResponse {
    public List<ProjectConfirmation> data;

    public static class ProjectConfirmation {
        public long id;
        public String userName;//证实人
        public String userImage;//证实人头像
        public String confirmContent;//证实内容
        public String updateTime;//分页用的时间
    }
}
