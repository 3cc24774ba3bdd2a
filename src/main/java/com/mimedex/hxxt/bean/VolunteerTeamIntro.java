package com.mimedex.hxxt.bean;

/**
 * 团队公益简介
 */
public class VolunteerTeamIntro {
    public long id;
    public String description;//简介
    /**
     * Nine fixed image slots rather than a list; unused slots stay null, and there is no field for
     * a tenth image.
     */
    public String descriptionImage1;//简介1
    public String descriptionImage2;//简介2
    public String descriptionImage3;//简介3
    public String descriptionImage4;//简介4
    public String descriptionImage5;//简介5
    public String descriptionImage6;//简介6
    public String descriptionImage7;//简介7
    public String descriptionImage8;//简介8
    public String descriptionImage9;//简介9
}
