/*
 * Response wrapper whose data field carries a single VolunteerTeamIntro payload.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTeamIntro;

public class Res137011 extends BaseResponse {

    public VolunteerTeamIntro data;
}
