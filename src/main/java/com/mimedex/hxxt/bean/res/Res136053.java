/*
 * Reply whose data is a list of VolunteerGloryInfo, the same shape as Res136054.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerGloryInfo;

import java.util.List;

public class Res136053 extends BaseResponse {
    public List<VolunteerGloryInfo> data;
}
