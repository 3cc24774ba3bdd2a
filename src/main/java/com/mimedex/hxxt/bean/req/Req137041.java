/*
 * Extends BaseResponse and holds one nested object with team id, team name, logo string,
 * startLevel and total growth value.
 */
package com.mimedex.hxxt.bean.req;

import com.mimedex.hxxt.bean.BaseResponse;

public class Req137041 extends BaseResponse {

	public VolunteerTeamGrowthInfo data;

	public class VolunteerTeamGrowthInfo {

		public long teamId;

		public String teamName;
		
		public String logoImage;

		public int startLevel;

		public int totalGrowthValue;

	}

}
