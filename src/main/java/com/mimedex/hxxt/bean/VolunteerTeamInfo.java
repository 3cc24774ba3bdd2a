package com.mimedex.hxxt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的公益团队/ 更多公益团队 /我的联系人
 */
public class VolunteerTeamInfo implements Serializable {
    public long id;//团队ID
    public String groupId;//hxgroup
    public String name;//团队名称
    public int teamMemberCount;//团队成员数
    public int growthValue;//成长值
    public int isRecommend; // 立即加入按钮   0不显示  1显示
    public String logoImage;//团队图标
    public int type;//1 企业公益团队 2 公益进步校
    public int count;//好友关系数目
    public int ralationType;//1师生 2 家长 3 同学
    public int isCorporation;//是否是企业 1是  
    public String cityId;//市id
    public String provinceId;//省id
    public List<String> teamTagList;//标签数组

    /**
     * Holds entries of the same type, so a team can carry child entries; it stays null unless set.
     */
    public List<VolunteerTeamInfo> invisibleChildren;

    /**
     * Defaults to 1, so instances built without setting it use the first view holder.
     */
    public int itemType = 1; //1,viewHolder1; 2,viewHolder2
}
