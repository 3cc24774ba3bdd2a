package com.mimedex.hxxt.volunteer.inter;

/**
 * 团队的类型
 */
public @interface TeamType {
    /**
     * 推荐团队
     */
    int SUGGEST = 0;
    /**
     * 关注的团队
     */
    int ATTENTION = 1;
    /**
     * 加入的团队
     */
    int JOINED_IN = 2;
    /**
     * 创建的团队
     */
    int CREATE = 3;
}
