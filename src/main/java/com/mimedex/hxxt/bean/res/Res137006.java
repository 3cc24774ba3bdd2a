/*
 * Reply with a team card: id, name, logo and cover, member count, growth value, relation type,
 * level, and forward link and info. Only the inner card implements Serializable; the outer reply
 * does not.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.io.Serializable;

/**
 * @Description 137006 获取团队卡片
 */
public class Res137006 extends BaseResponse{

    public VolunteerTeamCardInfo data;

    public class VolunteerTeamCardInfo implements Serializable {
        public long id;
        public String name;
        public String logoImage;
        public String coverImage;
        public int teamMemberCount;
        public int growthValue;
        public int ralationType;
        public int level;
        public String forwardUrl;
        public String forwordInfo;
    }
}
