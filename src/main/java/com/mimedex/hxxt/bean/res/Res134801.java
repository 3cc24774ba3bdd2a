/*
 * Reply whose data carries a single integer count.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res134801 extends BaseResponse {
    public Data data;

    public class Data {
        public int count;
    }
}
