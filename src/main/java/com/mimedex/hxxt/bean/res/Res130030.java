package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * Extends BaseResponse, and data is a plain string.
 */
public class Res130030 extends BaseResponse {


    public String data;


}
