/*
 * Response whose data is a single long value, zero if unset.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 相似完全一样，只是data类型code不同
 */
public class Res132001_ extends BaseResponse {
    public long data;
}
