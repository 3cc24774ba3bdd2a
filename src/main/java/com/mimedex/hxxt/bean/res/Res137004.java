/*
 * Reply whose data is the list of volunteer categories, one VolunteerTagInfo each.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTagInfo;

import java.util.List;

/**
 * @Description 137004 获取志愿者分类接口
 */
public class Res137004 extends BaseResponse {
    public List<VolunteerTagInfo> data;
}
