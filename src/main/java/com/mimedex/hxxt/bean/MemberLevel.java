/*
 * Turns a numeric member level into its display name.
 */
package com.mimedex.hxxt.bean;

/**
 * 团队成员身份: 0 成员, 1 骨干, 2 创始人
 */
public class MemberLevel {
    public static final int MEMBER = 0;
    public static final int BACKBONE = 1;
    public static final int FOUNDER = 2;

    public static String getLevelDes(int level) {
        // Any value other than 1 or 2, such as -1 or 5, falls back to 成员.
        switch (level) {
            case FOUNDER:
                return "创始人";
            case BACKBONE:
                return "骨干";
            default:
                return "成员";
        }
    }
}
