package com.mimedex.hxxt.bean;

/**
 * 我的公益团队/ 更多公益团队
 */
public class VolunteerTeam {
    public long id;//团队ID
    public String groupId;//hxgroup
    public String name;//团队名称
    public int growthValue;//成长值
    public int memberNumber;//成员数目
    public String logoImage;//团队图标
    public int type;//1 企业公益团队 2   公益进步校
    /**
     * Only 1 marks a corporation; any other value, including the default 0, means it is not one.
     */
    public int isCorporation;//是否是企业 1是  
    public int isRecommend; // 立即加入按钮   0不显示  1显示
    public String cityName;


}
