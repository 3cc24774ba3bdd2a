/*
 * Response whose data holds an invite image reference and an invite code string.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res1311012 extends BaseResponse
{
    public AskInviteInfo data;

    public class AskInviteInfo
    {
        public String inviteImage;
        public String inviteCode;
    }
}
