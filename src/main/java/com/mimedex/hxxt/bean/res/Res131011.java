/*
 * Extends BaseResponse and carries one CharityPharmacyInfo as data.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.CharityPharmacyInfo;

public class Res131011 extends BaseResponse {

	public CharityPharmacyInfo data;
}
