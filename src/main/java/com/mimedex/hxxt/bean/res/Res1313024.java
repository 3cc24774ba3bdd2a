/*
 * Response summarizing results: Result holds a list of FundUser profiles, participant and pass
 * counts, revive card and money as doubles, and a VolunteerUserCertificate. FundUser mirrors a
 * full user profile with contact fields, activation and deletion data, and winMoney. The
 * certificate records obtain time, receive flag, image and type. All three nested classes are
 * non-static and tied to an enclosing Res1313024 instance.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res1313024 extends BaseResponse {
    public Result data;

    public class Result {
        public List<FundUser> fundUserList;
        public int pnum;
        public int passSum;
        public double reviveCard;
        public double money;
        public VolunteerUserCertificate volunteerUserCertificate;
    }

    public class FundUser {
        public long id;
        public int isAidUser;
        public int isVolunteerUser;
        public String openId;
        public String realName;
        public String idCardImage;
        public String telephone;
        public String email;
        public String headImage;
        public String birthday;
        public long countryId;
        public int sex;
        /**
         * Region ids are strings, while countryId is a long.
         */
        public String provinceId;
        public String cityId;
        public String countyId;
        public int registerVia;
        public String createTime;
        public String deleteTime;
        public long deleted;
        public int activated;
        public String updateTime;
        public String activateTime;
        public String fullName;
        public double winMoney;
    }

    public class VolunteerUserCertificate {
        public long id;
        public long fundId;
        public String obtainTime;
        public int isReceive;
        public String certificateImage;
        public int certificateType;
    }
}
