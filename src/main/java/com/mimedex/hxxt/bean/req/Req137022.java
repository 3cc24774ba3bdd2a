package com.mimedex.hxxt.bean.req;

/**
 * 收藏，取消收藏/更多公益团队
 */
public class Req137022 {
    public long id;//用户id
    public int subject;//收藏主题 1 团队公告 2 团队公益地盘 3 风采
    /**
     * 0 adds the favorite and 1 removes it.
     */
    public int favoriteType;//操作类型 0  收藏 1 取消收藏
}
