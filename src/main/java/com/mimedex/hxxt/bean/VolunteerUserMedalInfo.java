package com.mimedex.hxxt.bean;

/**
 *  用户勋章
 */
public class VolunteerUserMedalInfo {
    /**
     * Carries only an id and an image address, with no name or description.
     */
    public long medalId;//勋章ID
    public String  medalImage;//勋章图片地址

}
