/*
 * Serializable response carrying a list of Result entries, each a cover image with a link url,
 * linkType, linkId and contentType.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Res139023 extends BaseResponse implements Serializable{
       public class Result implements Serializable{
           public long id;
           public String coverImage;
           public String linkUrl;
           public int contentType;
           public int linkType;
           public long linkId;
        }

        public List<Result> data;
}
