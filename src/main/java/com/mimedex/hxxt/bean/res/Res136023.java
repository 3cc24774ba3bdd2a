/*
 * Reply with activity reading statistics: totals for reading, registered users and donations, a
 * weekly maximum, and a list of ReadingWeek rows. Each row holds a date, a count, a float share
 * and its own weekly maximum.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * @Description 获取活动阅读信息统计的回复
 */
public class Res136023 extends BaseResponse {
    public ReadingInfo data;
    public class ReadingInfo{
        public int readingNum;
        public int regUserNum;
        public int donateNum;
        public int readingWeekMax;
        public List<ReadingWeek> readingWeekList;
        public class ReadingWeek{
            public String date;
            public int readingNum;
            public float readingPer;
            public int readingWeekMax;
        }

    }
}
