/*
 * A plain enum of four team status changes, from creating a team to cancelling attention.
 */
package com.mimedex.hxxt.volunteer.inter;

public enum TeamStatusEnum {
    /**
     * 目前有创建
     */
    CREATE_TEAM,

    /**
     * 解散和取消关注
     */
    DISMISS_TEAM,
    /**
     * 关注
     */
    ATTENTION_TEAM,

    /**
     * 取消关注
     */
    CANCEL_ATTENTION
}
