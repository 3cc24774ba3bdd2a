/*
 * Reply listing users' service uploads: phone, photo, service time, name, detail type, apply time
 * and a leader flag.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * @Description 获取项目上传的回复
 */
public class Res136063 extends BaseResponse{
    public List<UserServerInfo> data;
    public class UserServerInfo{
        public String telephone;
        public String photo;
        public String serviceTime;
        public String userName;
        public int detailType;
        public String applyTime;
        public int isLeader;
    }
}
