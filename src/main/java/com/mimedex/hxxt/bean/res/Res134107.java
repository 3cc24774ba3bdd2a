/*
 * Reply with a progress proof: data pairs the proof text with an integer proof status.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * @Description 134107 获取进度证明的结果
 */
public class Res134107 extends BaseResponse {

    public Data data;

    public class Data {
        public String proofContent;
        public int proofStatus;
    }
}
