/*
 * Response for team ranking details: DataBean gives the focal team plus a paged TeamersBean list
 * of VolunteerTeamInfoView entries. DataBean is static, but its field types are non-static inner
 * classes that each need an enclosing Res1313026 instance.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * 1313026	志愿团队排行查看详情
 */
public class Res1313026 extends BaseResponse {

    public DataBean data;

    public class TeamersBean {
        public List<VolunteerTeamInfoView> data;
        public int page;
        public int pageCount;
        public int pageSize;
        public int totalCount;
    }

    public static class DataBean {

        public TeamersBean teamers;
        public VolunteerTeamInfoView team;
    }

    public class VolunteerTeamInfoView {
        public long teamId;
        public String headImage;
        public String teamName;
        public String money;
        public int num;
        public int rankIng;
    }
}
