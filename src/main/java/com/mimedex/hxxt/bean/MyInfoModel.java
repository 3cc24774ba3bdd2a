/*
 * Response model for the user's own profile: data holds identity, volunteer standing and counters,
 * and the getters just return the raw fields.
 */
package com.mimedex.hxxt.bean;

/**
 * 个人信息
 */
public class MyInfoModel extends BaseResponse {
    public MyInfoData data;

    public MyInfoData getData() {
        return data;
    }

    public static class MyInfoData {
        public long id;
        public String headImage;
        public String fullName;
        public String sex;//0 女 1 男
        public String birthday;
        /**
         * Boxed, so it is null when the response leaves it out; unboxing it for the 2-or-above
         * check needs a null test first.
         */
        public Integer userType;//2及以上为正式志愿者
        public int serviceHour;//服务时长(分钟)
        public int positiveEnergy;//正能量
        public String totalAmount;//送出的爱
        public int isTraderPassword;//1 已设置交易密码

        public String getHeadImage() {
            return headImage;
        }

        public String getFullName() {
            return fullName;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public Integer getUserType() {
            return userType;
        }
    }
}
