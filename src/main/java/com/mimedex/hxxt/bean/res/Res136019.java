/*
 * Reply with a volunteer's footmark: verification flag, star level, opinion, image, service hours,
 * registration counts, a submit flag and the registered users. The inner classes are non-static,
 * so serializing one also writes its enclosing Res136019, which is why the outer class must stay
 * Serializable too.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 获取志愿者足迹的回复
 */
public class Res136019 extends BaseResponse implements Serializable {
    public VolunterFootmark data;
    public class VolunterFootmark implements Serializable{
        public int verified;
        public int starLevel;
        public String verifiedOpinion;
        public String volunteerImage;
        public int serviceHour;
        public int registerVia;
        public int minRegisterNum;
        public int registerNum;
        public int isSubmit;
        public List<UserInfo> registerUser;
    }

    public class UserInfo implements Serializable {
        public String name;
        public String telephone;
        public long id;
    }

}
