/*
 * Reply with a team's full detail: the card fields plus a group id, members, tags, region ids,
 * description, a check-in flag, follower count and content images. The non-static detail holds a
 * reference to its Res137007, so serializing it also writes the outer reply, and the
 * VolunteerTeamMember entries must be serializable as well.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTeamMember;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 137007 团队信息详情
 */
public class Res137007 extends BaseResponse implements Serializable {
    public VolunteerTeamDetail data;

    public class VolunteerTeamDetail implements Serializable {
        public long id;
        public String name;
        public String groupId;
        public String logoImage;
        public String coverImage;
        public int teamMemberCount;
        public int growthValue;
        public int ralationType;
        public int level;
        public List<VolunteerTeamMember> teamMemberList;
        public List<String> teamTagList;

        public String provinceId;
        public String cityId;
        public String countryId;
        public String description;
        public String forwardUrl;
        public String forwordInfo;
        public int isSignIn;// 0: 取消签到 1：签到
        public int attentionCount;

        public List<String> contentImageList;
    }

}
