/*
 * Extends BaseResponse; data holds one nested object with team name, head image, user name,
 * telephone, remark, three ids and an int status.
 */
package com.mimedex.hxxt.bean.req;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res137046 extends BaseResponse {

	public VolunteerTeamApplicationInfo data;
	
	public class VolunteerTeamApplicationInfo {

		public String teamName;
		public String headImage;
		public String userName;
		public String telephone;
		public String remark;
		public long fundId;
		public long applicationId;
		public long teamId;
		public int status;

	}


}
