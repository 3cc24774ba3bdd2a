/*
 * Receives Weibo share callbacks through the social library's WBShareCallBackActivity without
 * adding any behaviour.
 */
package com.mimedex.hxxt.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
