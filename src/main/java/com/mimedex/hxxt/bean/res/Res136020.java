/*
 * Reply listing positive energy entries. PositiveDetail is Comparable, so the list can be sorted
 * from newest to oldest by updateTime.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.util.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * @Description 获取我的正能量详情的回复
 */
public class Res136020 extends BaseResponse{
    public List<PositiveDetail> data;

    public class PositiveDetail implements Comparable<PositiveDetail>{
        public long id;
        public int positiveEnergyNum;
        public String name;
        public String updateTime;
        public Integer type;

        @Override
        public int compareTo(PositiveDetail positiveDetail) {
            //按时间排序，新时间到旧时间
            Date date=DateUtils.parseDateTime(this.updateTime);
            // Comparing the other date against this one reverses the natural order. When this
            // entry is later, the result is negative and it sorts first. Both strings are parsed
            // again on every call.
            return DateUtils.parseDateTime(positiveDetail.updateTime).compareTo(date);
        }
    }
}
