/*
 * Reply with a volunteer's statistics: service hours as text, donation, reading and positive
 * energy totals, weekly figures and a per-day list. Each PositiveDayDetail holds a date string, an
 * integer count and a float share.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res136001 extends BaseResponse{
    public VolunterCencus data;

    public class VolunterCencus{
        public String serviceHour;

        public int donateNum;

        public int readingNum;

        public int positiveEnergy;

        public int readingWeekNum;

        public int positiveEnergyWeekMax;

        public List<PositiveDayDetail> volunterPositiveEnergy;

        public class PositiveDayDetail{
            public String date;

            public int positiveEnergyNum;

            public float positiveEnergyPer;
        }

    }
}
