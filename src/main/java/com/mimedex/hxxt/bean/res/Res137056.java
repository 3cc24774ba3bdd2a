/*
 * Response whose data field carries a list of VolunteerTagInfo entries.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTagInfo;

import java.util.List;

public class Res137056 extends BaseResponse {

    /**
     * Nested record with an id, a name and an int type code.
     */
    public class TeamTagRealationInfo {
        public long id;
        public String name;
        public int type;
    }

    public List<VolunteerTagInfo> data;
}
