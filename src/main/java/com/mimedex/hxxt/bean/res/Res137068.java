/*
 * Response whose data is a single int, zero when the field is unset.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res137068 extends BaseResponse {

    public int data;
}
