/*
 * Extends BaseResponse with a single int data value, which is 0 when absent.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Req138003 extends BaseResponse {

	public int data;

}
