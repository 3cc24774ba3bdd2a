/*
 * Shared reply for two calls that list help requests. Each entry gives a real name, full name,
 * patient and fund ids, and the update time.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * @Description 获取志愿协助的求助信息/获取被志愿者协助的求助信息
 */
public class Res136028136029 extends BaseResponse {
    public List<VolunteerHelpInviteInfo> data;

    public class VolunteerHelpInviteInfo{
        public String realName;
        public String fullName;
        public long patientId;
        public long fundId;
        public String updateTime;
    }
}
