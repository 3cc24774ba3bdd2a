/*
 * Response carrying a list of cities, each repeating its province's id and name next to the city's
 * own id and name.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res162011 extends BaseResponse {
    public class CityInfo {
        public String provinceId;
        public String provinceName;
        public String cityId;
        public String cityName;
    }

    public List<CityInfo> data;

}
