/*
 * Reply with check-in totals for a project: name, image, registration count, check-in and
 * check-out counts, and the two status codes that follow them.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * @Description 获取签到信息数量的回复
 */
public class Res136069 extends BaseResponse {
    public ProjectCheckInfoSum data;

    public class ProjectCheckInfoSum{
        public String name;
        public String image;
        public int regCount;

        // 50 已签到但未签离 60完成本次签到签离
        public int checkInCount;
        public int checkOutCount;
        public int checkInStatus;
        public int checkOutStatus;
    }
}
