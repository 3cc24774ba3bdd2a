/*
 * Response describing a recipient: a revive amount as a double, name, giveId, head image and
 * telephone.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * 1313016	查询志愿课堂心源接收人信息
 */
public class Res1313016 extends BaseResponse
{
    public FundUserReviveInfo data;

    public class FundUserReviveInfo
    {
        public double reviveNum;
        public String fundName;
        public long giveId;
        public String headImage;
        public String telephone;
    }

}
