/*
 * Plain holder filled per category; the adapter shows an unreadCount above 99 as 99+ and hides it
 * at 0.
 */
package com.mimedex.hxxt.easeui;

/**
 * 消息页面的一个消息分类 (message/getMessageGroupList 的一项): 分类, 标题, 最新一条的摘要和时间, 未读条数.
 * type: 4 系统通知, 1 救助消息, 3 志愿者消息, 10 团队消息, 11 板报消息, 17 复活卡消息.
 */
public class MessageItem {
    public int type;
    public String title;
    public String subTitle;
    public String time;
    public int unreadCount;
}
