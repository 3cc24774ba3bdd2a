/*
 * Reply whose data is a list of ProjectInfo for the projects the user took part in.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.ProjectInfo;

import java.util.List;

/**
 * @Description 136003(我参与过的项目的回复数据类型)
 */
public class Res136003 extends BaseResponse {
    public List<ProjectInfo> data;
}
