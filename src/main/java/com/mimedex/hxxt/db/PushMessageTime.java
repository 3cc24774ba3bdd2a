/*
 * One row per message type holding lastTime, the createTime text PushMessageDao last stored for
 * that type and returns from getRefreshTime.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "push_messages_last_time")
public class PushMessageTime extends Model {
    public PushMessageTime(int type, String lastTime) {
        this.type = type;
        this.lastTime = lastTime;
    }

    public PushMessageTime() {
    }

    @Column(name = "type")
    public int type;
    @Column(name = "lastTime")
    public String lastTime;
}
