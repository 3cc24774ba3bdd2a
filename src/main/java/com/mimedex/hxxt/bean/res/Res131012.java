/*
 * Extends BaseResponse and carries a list of CharityPharmacyInfo items as data.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.CharityPharmacyInfo;

import java.util.List;

public class Res131012 extends BaseResponse {
    public List<CharityPharmacyInfo> data;
}
