/*
 * One row per type holding an isRead flag, written by PushMessageDao.setIsReadOrNot and read as
 * true only when it is 1.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "push_messages_tip")
public class PushMessageRedTip extends Model {
    @Column(name = "type")
    public int type;
    @Column(name = "isRead")
    public int isRead;

    public PushMessageRedTip(){
    }

    public PushMessageRedTip(int type,int isRead) {
        this.type = type;
        this.isRead = isRead;
    }
}
