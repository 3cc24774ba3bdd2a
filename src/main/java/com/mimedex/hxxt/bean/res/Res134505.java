/*
 * Reply whose data holds an audio link and its play length as an int.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res134505 extends BaseResponse {
    public Data data;

    public class Data{
        public String audioUrl;
        public int audioPlayTimespan;
    }
}
