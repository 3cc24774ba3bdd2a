/*
 * Reply whose data holds a single image link in a static nested Result.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res134208 extends BaseResponse {
    public Result data;

    public static class Result{
        public String imageUrl;
    }
}
