/*
 * Reply for progress details with proof material; data has the same two fields as Res134107, proof
 * text and status.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * @Description 134506 获取进度详情和进度证明材料的回复类
 */
public class Res134506 extends BaseResponse {

    public Data data;

    public class Data {
        public String proofContent;
        public int proofStatus;
    }
}
