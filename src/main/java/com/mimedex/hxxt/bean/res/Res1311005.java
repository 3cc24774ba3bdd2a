/*
 * Extends BaseResponse; data holds watchNum, answerNum and reviveNum, the last kept as a String.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res1311005 extends BaseResponse {

    public Res1311005.Result data;

    public class Result {

        public int watchNum;

        public int answerNum;

        public String reviveNum;
    }
}
