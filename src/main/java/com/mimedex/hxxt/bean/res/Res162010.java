/*
 * Response carrying a list of provinces, each a string provinceId paired with its provinceName.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res162010 extends BaseResponse {
    public class ProvinceInfo {
        public String provinceId;
        public String provinceName;
    }

    public List<ProvinceInfo> data;
}
