/*
 * Response carrying a list of entries pairing a project's id and name with applyNum, realNum,
 * growth detail and time strings, plus an int growthValue.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res137071 extends BaseResponse{
    public class ILeaderIndex{
        public long projectId;
        public String projectName;
        public int applyNum;
        public int realNum;
        public String growthDetail;
        public String growthTime;
        public int growthValue;
    }

    public List<ILeaderIndex> data;
}
