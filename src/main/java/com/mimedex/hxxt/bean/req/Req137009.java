package com.mimedex.hxxt.bean.req;

/**
 * 更新团队介绍
 */
public class Req137009 {
    /**
     * The same nine image slots as the create request; unused slots stay null, and there is no
     * field for a tenth image.
     */
    public long id;//成员id
    public String description;//简介
    public byte[] descriptionImage1;//简介1
    public byte[] descriptionImage2;//简介2
    public byte[] descriptionImage3;//简介3
    public byte[] descriptionImage4;//简介4
    public byte[] descriptionImage5;//简介5
    public byte[] descriptionImage6;//简介6
    public byte[] descriptionImage7;//简介7
    public byte[] descriptionImage8;//简介8
    public byte[] descriptionImage9;//简介9
}
