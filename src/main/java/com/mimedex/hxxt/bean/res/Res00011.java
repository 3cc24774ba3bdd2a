/*
 * Extends BaseResponse; data holds one object with content and title strings.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;


public class Res00011 extends BaseResponse {
    public AboutUs data;

    public class AboutUs {

        public String content;
        public String title;
    }
    
}
