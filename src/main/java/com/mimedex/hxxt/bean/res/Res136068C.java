/*
 * Reply for the dynamic QR code; data holds only the project id.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * @Description 获取动态二维码项目ID回复
 */
public class Res136068C extends BaseResponse {
    public QCode data;

    public class QCode{
        public long id;
    }
}
