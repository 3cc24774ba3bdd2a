/*
 * Reply to a simulated QR check-in; data holds one integer status.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * @Description 模拟扫码签到的回复
 */
public class Res136059 extends BaseResponse {
    public Status data;
    public class Status{
        public int status;
    }
}
