/*
 * Response whose data is one AddressBean, defined elsewhere in the bean package.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.AddressBean;
import com.mimedex.hxxt.bean.BaseResponse;

public class Res133004 extends BaseResponse {
    public AddressBean data;
}
