/*
 * Progress feedback for a project, with a string project id, a state description and state image
 * strings.
 */
package com.mimedex.hxxt.bean.req;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * 项目进度反馈
 */
public class Req134802 extends BaseResponse {

    public String id;//项目ID
    public String stateRemark;//状态描述
    public List<String> progressStateImageList;//状态图片
}
