/*
 * Response whose data is a single long value, zero when the field is never set.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res137023 extends BaseResponse {

	public long data;
}
