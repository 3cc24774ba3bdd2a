/*
 * Response whose data field carries one item's title, its content and whether the user has
 * collected it.
 */
package com.mimedex.hxxt.bean.req;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 请求结果
 */
public class Req131021 extends BaseResponse {

    public class Information {
        public String title;//标题
        public String content;//内容
        public boolean collect;//是否收藏
    }

    public Information data;//数据
}
