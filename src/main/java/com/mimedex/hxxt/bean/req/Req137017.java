package com.mimedex.hxxt.bean.req;

/**
 * 收藏|取消收藏 /加入|退出团队
 */
public class Req137017 {
    public long id;//用户id
    /**
     * The same request serves favorite, unfavorite, join and leave.
     */
    public long fundId;//基金会Id(团队id)
}
