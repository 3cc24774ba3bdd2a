/*
 * Extends BaseResponse, with data as a map from String keys to String values.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.Map;

public class Res00044 extends BaseResponse {
	public Map<String, String> data;

}
