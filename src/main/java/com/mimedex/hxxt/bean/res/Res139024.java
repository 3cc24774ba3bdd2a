/*
 * Response carrying one record with a cover image, a publishTime string and text content.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res139024 extends BaseResponse {

    public class BreakingNewsInfo {
        public String coverImage;
        public String publishTime;
        public String content;
    }

    public BreakingNewsInfo data;
}
