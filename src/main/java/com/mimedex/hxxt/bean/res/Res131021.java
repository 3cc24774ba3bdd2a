/*
 * Extends BaseResponse and is Serializable; data is a list of Result items, each with id and
 * linkId, cover image, forward fields, contentType, linkType, type, subType and linkUrl.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Res131021 extends BaseResponse implements Serializable {

    public List<Result> data;


    public class Result implements Serializable {

        public long id;

        public long linkId;

        public String coverImage;

        public String forwardInfo;

        public int contentType;

        public String forwardTitle;

        public int linkType;

        public int type;

        public int subType;

        public String linkUrl;

    }
}
