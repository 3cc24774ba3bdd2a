/*
 * Reply for the volunteer team home page: data holds four separate lists of VolunteerTeamInfo, for
 * recommended, created, followed and joined teams.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;

import java.util.List;

/**
 * @Description 137001服务器接口主页的接受数据
 */
public class Res137001 extends BaseResponse {
    public VolunteerTeamHome data;

    public class VolunteerTeamHome{
        public List<VolunteerTeamInfo> recommendTeamList;
        public List<VolunteerTeamInfo> createTeamList;
        public List<VolunteerTeamInfo> attentionTeamList;
        public List<VolunteerTeamInfo> joinTeamList;
    }
}
