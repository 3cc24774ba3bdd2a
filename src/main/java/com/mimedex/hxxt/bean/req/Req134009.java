/*
 * Submits image URLs for a fund application, with the project id held as a string.
 */
package com.mimedex.hxxt.bean.req;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * 急难爱心/申请资金/ 提交资料 134009
 */

public class Req134009 extends BaseResponse {

    public String fundRaiseProjectId;
    public List<String> imageUrls;//账户图片

}
