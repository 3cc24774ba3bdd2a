/*
 * Response carrying one VolunteerTeamMemberInfo record, a flat set of public fields for a member's
 * images, int counters and identity.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res137015 extends BaseResponse {

    /**
     * Non-static inner class, so every instance belongs to an enclosing Res137015.
     */
    public class VolunteerTeamMemberInfo {
        public String headImage;
        public long fundId;
        public int loveForwardNum;
        public int serviceHour;
        public int positiveEnergy;
        public String volunteerImage;
        public String volunteerHorizontalImage;
        public int volunteerNumber;
        public int userType;
        public String fullName;
    }

    public VolunteerTeamMemberInfo data;
}
