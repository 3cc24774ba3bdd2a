/*
 * Response carrying a list of RollImageInfo entries, each an id, title, image string and int
 * contentType.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res138001 extends BaseResponse {

    public class RollImageInfo{
        public long id;
        public String title;
        public String image;
        public int contentType;
    }

    public List<RollImageInfo> data;
}
