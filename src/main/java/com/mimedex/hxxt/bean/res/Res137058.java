/*
 * Response carrying a list of attention entries, each with fundId, head image, full name and
 * attentionTime kept as a string.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res137058 extends BaseResponse {

    public class VolunteerTeamAttentionMember {
        public long fundId;
        public String headImage;
        public String fullName;
        public String attentionTime;
    }

    public List<VolunteerTeamAttentionMember> data;
}
