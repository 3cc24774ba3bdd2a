/*
 * Callbacks a TeamEventRegistry relays for team events: four publish callbacks, card actions that
 * take message info, and id-based actions on events. support, oppose, comment and collect are
 * overloaded, so the argument type decides which variant a dispatcher reaches.
 */
package com.mimedex.hxxt.event.listener;

import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137039;

/**
 * 队事件接收.
 */

public interface TeamEventListener {
    /**
     * 添加事件
     */
    void publishNotice();
    void publishReport();
    void publishActive(Res137039.TeamProjectInfo info);
    void publishTopic();


    /**
     * 赞成
     */
    void support(Res137026.CardMessageInfo info);
    /**
     * 反驳
     */
    void oppose(Res137026.CardMessageInfo info);
    /**
     * 评论
     */
    void comment(Res137026.CardMessageInfo info);


    /**
     * 收藏
     */
    void collect();
    /**
     * 删除
     */
    void delete(int id);

    /**
     * 赞成
     */
    void support(int id);
    /**
     * 反驳
     */
    void oppose(int id);
    /**
     * 评论
     */
    void comment(final int id);
    /**
     * 收藏
     */
    void collect(final int id, boolean addCollect);
}
