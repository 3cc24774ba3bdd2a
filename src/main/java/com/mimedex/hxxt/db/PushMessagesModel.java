/*
 * Row of push_messages. The field id is stored in column messageId, which PushMessageDao pairs
 * with type for plain messages and with requestId for grouped type 1 messages to find a row to
 * update. Every insert and update there sets isRead to 0.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "push_messages")
public class PushMessagesModel extends Model {
    @Column(name = "messageId")
    public long id;

    @Column(name = "msgLogo")
    public String msgLogo;

    @Column(name = "remark")
    public String remark;

    @Column(name = "msgTitle")
    public String msgTitle;

    @Column(name = "msgSummary")
    public String msgSummary;

    @Column(name = "msgContent")
    public String msgContent;

    @Column(name = "createTime")
    public String createTime;

    @Column(name = "type")
    public int type;

    /**
     * 已阅或未读
     */
    @Column(name = "isRead")
    public int isRead;

    /**
     * 上级通知分组id
     */
    @Column(name = "requestId")
    public long requestId;

    /**
     * 上级通知分组列表位置
     */
    @Column(name = "positionOrder")
    public int positionOrder;
}
