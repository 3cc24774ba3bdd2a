/*
 * Extends BaseResponse; data is a list of entries, each with an id, a growth value, detail text
 * and a time string.
 */
package com.mimedex.hxxt.bean.req;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Req137048 extends BaseResponse {

	public List<LeaderGrowthIndexInfo> data;

	public class LeaderGrowthIndexInfo {

		public long id;

		public int growthValue;

		public String growthDetail;
		
		public String growthTime;

	}

}
