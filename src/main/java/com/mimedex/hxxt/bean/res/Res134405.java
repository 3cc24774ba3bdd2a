/*
 * Reply whose data is a list of static items, each holding one image link.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res134405 extends BaseResponse {
    public List<ResultItem> data;

    public static class ResultItem {
        public String imageUrl;
    }
}
