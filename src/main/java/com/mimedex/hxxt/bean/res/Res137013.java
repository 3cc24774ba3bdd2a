/*
 * Response wrapper whose data field carries a list of VolunteerTeamMember entries.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTeamMember;

import java.util.List;

public class Res137013 extends BaseResponse {

    public List<VolunteerTeamMember> data;
}
