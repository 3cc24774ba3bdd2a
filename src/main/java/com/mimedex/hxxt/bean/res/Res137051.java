/*
 * Response carrying one team summary: a numeric id, a name and the em_message_id string.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res137051 extends BaseResponse {

    public class VolunteerTeamSimpleInfo {
        public long id;
        public String name;
        public String em_message_id;
    }

    public VolunteerTeamSimpleInfo data;
}
