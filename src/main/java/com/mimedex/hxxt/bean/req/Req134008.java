/*
 * Fund application request for one project, with the amount, project id and remark all kept as
 * strings.
 */
package com.mimedex.hxxt.bean.req;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 急难爱心/申请资金 134008
 */

public class Req134008 extends BaseResponse {
    public String withdrawApplyMoneyNumber;//申请资金金额 可选，最后一步需要
    public String fundRaiseProjectId;//项目ID
    public String remark;//备注
}
