/*
 * Response carrying a selfRecord entry plus a list of award records, both using AwardRecord for
 * fund id, head image, name, money as text, prize rank and energy.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.ArrayList;

public class Res1311010 extends BaseResponse
{
    public Result data;

    public class Result
    {
        public AwardRecord selfRecord;
        public ArrayList<AwardRecord> list;
    }

    public class AwardRecord
    {
        public long fundId;
        public String headImage;
        public String fundName;
        public String money;
        public int prizeRank;
        public int positiveEnergy;
    }
}
