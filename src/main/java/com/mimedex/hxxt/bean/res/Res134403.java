/*
 * Reply whose data carries one integer, the number of project followers.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * @Description 134403 获取项目关注者的数量结果
 */
public class Res134403 extends BaseResponse {

    public Data data;

    public class Data {
        public int count;
    }
}
