/*
 * Response carrying a list of bean-package TeamCommentInfo, unlike Res137027's nested comparable
 * class.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.TeamCommentInfo;

import java.util.List;

public class Res_137027 extends BaseResponse {

    public List<TeamCommentInfo> data;
}
