package com.mimedex.hxxt.bean.req;

import java.util.List;

/**
 * 创建小组
 */
public class Req137005 {
    public String name;//团队名称
    public String description;//简介
    /**
     * Nine fixed image slots as bytes, while desc, cover and logo carry addresses instead. Tag ids
     * are sent as one string.
     */
    public byte[] descriptionImage1;//简介1
    public byte[] descriptionImage2;//简介2
    public byte[] descriptionImage3;//简介3
    public byte[] descriptionImage4;//简介4
    public byte[] descriptionImage5;//简介5
    public byte[] descriptionImage6;//简介6
    public byte[] descriptionImage7;//简介7
    public byte[] descriptionImage8;//简介8
    public byte[] descriptionImage9;//简介9
    public byte[] logoImage;//Logo图片
    public byte[] coverImage;//头图
    public String cover;//头图地址
    public String logo;//logo 地址
    public List<String> desc;//简介图
    public String tagIds;//标签ID
    public String provinceId;//provinceId
    public String cityId;//cityId
    public String countyId;//countyId
}
