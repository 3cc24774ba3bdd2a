/*
 * Extends BaseResponse; data is a map from String keys to String values.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.Map;


public class Res00045 extends BaseResponse {
	public Map<String, String> data;

}
