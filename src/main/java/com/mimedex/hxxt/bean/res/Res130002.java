/*
 * Extends BaseResponse; data is a static nested Result holding a user id, username, head image,
 * full name and three token strings.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res130002 extends BaseResponse {
    public Result data;

    public static class Result {
        public long id;
        public String username;
        public String headImage;
        public String fullName;
        public String bltToken;
        public String jpushToken;
        public String emchatToken;
    }
}
