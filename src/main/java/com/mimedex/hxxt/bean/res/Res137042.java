/*
 * Response whose data field carries a list of VolunteerTeamInfo records.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;

import java.util.List;

public class Res137042 extends BaseResponse {

    public List<VolunteerTeamInfo> data;
}
