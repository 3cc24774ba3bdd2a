/*
 * Registration plus relay methods for TeamEventListeners. In TeamEventDispatcher, supportCard,
 * opposeCard and commentCard reach the overloads taking card info, and the other methods ending in
 * Event reach the int overloads. deleteEvent reaches delete, and collect reaches the no-argument
 * collect.
 */
package com.mimedex.hxxt.event.listener;

import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137039;

/**
 * 注册接口.
 */

public interface TeamEventRegistry {
    void addEventListener(TeamEventListener registerer);
    void removeEventListener(TeamEventListener registerer);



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
    void supportCard(Res137026.CardMessageInfo info);
    /**
     * 反驳
     */
    void opposeCard(Res137026.CardMessageInfo info);
    /**
     * 评论
     */
    void commentCard(Res137026.CardMessageInfo info);

    /**
     * 收藏
     */
    void collect();
    /**
     * 删除
     */
    void deleteEvent(int id);
    /**
     * 收藏
     */
    void collectEvent(int id, boolean isAddCollect);
    /**
     * 赞成
     */
    void supportEvent(int id);
    /**
     * 反驳
     */
    void opposeEvent(int id);
    /**
     * 评论
     */
    void commentEvent(int id);
}
