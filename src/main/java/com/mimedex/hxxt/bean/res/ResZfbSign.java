/*
 * Response whose data is a single string value, null when unset.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class ResZfbSign extends BaseResponse {

    public String data;
}
