/*
 * Serializable response carrying a list of project tags, each holding only an id and a tagName.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Res137070 extends BaseResponse implements Serializable {

    public class IVolunteerProjectTag implements Serializable{
        public long id;
        public String tagName;
    }

    public List<IVolunteerProjectTag> data;
}
