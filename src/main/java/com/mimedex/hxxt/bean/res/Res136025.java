/*
 * Reply listing service time records, each with service hours, date and task name, all kept as
 * strings.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * @Description 获取服务时长详情的回复
 */
public class Res136025 extends BaseResponse {
    public List<ServiceInfo> data;

    public class ServiceInfo {
        public String serviceHour;
        public String date;
        public String taskName;
    }
}
