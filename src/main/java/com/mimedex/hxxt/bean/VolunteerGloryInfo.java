package com.mimedex.hxxt.bean;

/**
 * 志愿者广场 我的荣耀列表 data正文数据
 */
public class VolunteerGloryInfo {

    public long id;
    public String topLogoImage;//顶部图片地址
    public String logoImage;//圆形LOGO地址
    public String title;//标题
    public String content;//正文
    public String createTime;//创建时间
    /**
     * The four forward fields together make up the share card, separate from the item shown in the
     * list.
     */
    public String forwardInfo;//分享的文字信息
    public String forwardLogo;//LOGO地址
    public String forwardTitle;//标题
    public String forwardUrl;//URL网页地址
}
