/*
 * Response whose data holds one QRCode record with an id, a name and two image strings.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res137018 extends BaseResponse {

	public class QRCode{
		public long id;
		public String qrcodeImage;
		public String logoImage;
		public String name;
	}

	public QRCode data;
}
