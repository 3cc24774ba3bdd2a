/*
 * Extends BaseResponse; data is a list of MedalInfo entries. Each entry carries an id and a type,
 * a name, two logo strings, a condition, grantCount and starLevel, a gain time, an isGrant int, a
 * project id and forward fields.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Req139002 extends BaseResponse {

	public List<MedalInfo> data;

	public class MedalInfo {

		public long id;

		public int type;

		public String name;

		public String logoImage;

		public String logoImageGray;

		public String condition;

		public int grantCount;

		public int starLevel;

		public String gainTime;

		public int isGrant;
		
		public long projectId;

		public String forwardLogo;

		public String forwardUrl;

		public int contentType;

		public String forwardInfo;

		public String forwardTitle;

	}

}
