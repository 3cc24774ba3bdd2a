/*
 * Response whose data carries only one cover image string.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res1313013 extends BaseResponse
{
    public DataBean data;

    public static class DataBean
    {
        public String coverImage;
    }
}
