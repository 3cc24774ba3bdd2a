/*
 * Extends BaseResponse; data holds share title, description, link URL and image URL strings.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res131020 extends BaseResponse {

	public ShareInfo data;

	public class ShareInfo {

		public String title;

		public String description;

		public String linkUrl;

		public String imageUrl;

	}

}
