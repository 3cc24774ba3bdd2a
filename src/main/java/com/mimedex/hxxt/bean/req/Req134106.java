/*
 * Carries a project id and a doctor endorsement URL, both as strings.
 */
package com.mimedex.hxxt.bean.req;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 可以根据自己实际情况 增加其他参数。
 */
public class Req134106 extends BaseResponse {

    public String fundRaiseProjectId;
    public String doctorEndorsementUrl;
}
