/*
 * Reply whose data is a single VolunteerGloryInfo; Res136053 and Res136054 return lists of it.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerGloryInfo;

public class Res136052 extends BaseResponse {
    public VolunteerGloryInfo data;
}
