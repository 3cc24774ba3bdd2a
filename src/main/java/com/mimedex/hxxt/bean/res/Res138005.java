/*
 * Response whose data is a list of bean-package IVolunteerProject objects, not Res138002's nested
 * type.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.IVolunteerProject;

import java.util.List;

public class Res138005 extends BaseResponse {

    public List<IVolunteerProject> data;
}
