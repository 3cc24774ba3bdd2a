/*
 * Response carrying a list of rank entries, each pairing a fundId, name and head image with
 * positiveEnergy, serviceHour and growthValue ints.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res137062 extends BaseResponse {

    public class IVolunteerTeamLeaderRank {
        public long fundId;
        public String headImage;
        public String fullName;
        public int positiveEnergy;
        public int serviceHour;
        public int growthValue;
    }

    public List<IVolunteerTeamLeaderRank> data;
}
