/*
 * Stores push messages in local ActiveAndroid tables and reads them back. Plain messages are
 * matched by messageId and type; type 1 messages are grouped by requestId, and each group's list
 * position is kept in positionOrder. Each batch write runs in its own transaction, and a failure
 * is only logged, which rolls that batch back. For each type the class also keeps one refresh-time
 * row and one read-flag row. The single instance from getInstance holds the observer list that
 * updateWithType notifies.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.mimedex.hxxt.bean.MessageListInfo;
import com.mimedex.hxxt.jpush.PushObserver;
import com.mimedex.hxxt.jpush.PushObservable;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PushMessageDao implements PushObservable {
    /**
     * Creates the instance on the first call and returns that same one afterwards, so every caller
     * shares one observerList.
     */
    public static PushMessageDao getInstance() {
        if(pushMessageDao == null) {
            pushMessageDao = new PushMessageDao();
        }
        return pushMessageDao;
    }

    private static PushMessageDao pushMessageDao;

    /**
     * Observers called by notifyObservers; registerObserver keeps out entries already present by
     * equals.
     */
    private List<PushObserver> observerList = new ArrayList<>();

    public List<PushMessagesModel> getAllMessages(int type) {
        // createTime is a text column, so the descending order compares the stored strings.
        return new Select().from(PushMessagesModel.class).where("type = ?",type).orderBy("createTime desc").execute();
    }
    
    public void deleteMessageTables() {
        new Delete().from(PushMessageRedTip.class).execute();
        new Delete().from(PushMessagesModel.class).execute();
        new Delete().from(PushMessageTime.class).execute();
    }

    @Deprecated
    public Map<MessageListInfo,List<PushMessagesModel>> getMessageParentGroup(int type) {
        // Gives one map entry per group from getAssRequestId, each holding that group's rows of
        // the given type by positionOrder and then newest first; lookups depend on
        // MessageListInfo's equals and hashCode.
        List<MessageListInfo> list = getAssRequestId();

        Map<MessageListInfo,List<PushMessagesModel>> map = new HashMap<>();
        for(MessageListInfo id : list) {
            map.put(id, new Select().from(PushMessagesModel.class).where("type=? and requestId=?",type,id.requestId).orderBy("positionOrder asc,createTime desc").execute());
        }
        return map;
    }

    /**
     * Returns the groups in getAssRequestId order, each filled with its own type 1 rows by one
     * extra query per group.
     */
    public List<MessageListInfo> getAssMessage() {
        List<MessageListInfo> list = getAssRequestId();
        for (MessageListInfo messageListInfo : list) {
            //查询通知列表中，属于同一通知,且type=1（上级通知）的所有记录
            messageListInfo.message = new Select().from(PushMessagesModel.class)
                    .where("type=? and requestId=?", 1, messageListInfo.requestId).orderBy("createTime desc").execute();
        }
        return list;
    }

    /**
     * Lists each distinct requestId of type 1 rows in ascending positionOrder, taking the remark
     * from the group's first row. Example: rows with requestIds 7, 7, 3 in that order yield groups
     * 7 then 3.
     */
    public List<MessageListInfo> getAssRequestId() {
        List<MessageListInfo> list = new ArrayList<>();

        // Holds the requestIds already added, so each group appears once; contains compares the
        // boxed Long values.
        List<Long> createTime = new ArrayList<Long>();
        //查询通知列表中，属于上级通知的所有记录，根据positionOrder升序
        List<PushMessagesModel> list1 = new Select().from(PushMessagesModel.class).where("type=?", 1).orderBy("positionOrder asc").execute();
        for(PushMessagesModel messagesModel : list1) {
            if(!createTime.contains(messagesModel.requestId)) {
                MessageListInfo id = new MessageListInfo(messagesModel.requestId,messagesModel.remark);
                createTime.add(messagesModel.requestId);
                list.add(id);
            }
        }
        return list;
    }

    /**
     * Finds the row by messageId and type. A match gets its content, createTime and requestId
     * overwritten and isRead reset to 0, while positionOrder stays. Otherwise the object gets the
     * type, is marked unread and is saved as a new row.
     */
    private void updateOrInsert(PushMessagesModel pushMessagesModels,int type) {
        boolean i = new Select().from(PushMessagesModel.class).where("messageId=? and type=?", pushMessagesModels.id,type).exists();
        if(i) {
            new Update(PushMessagesModel.class).
                    set("msgLogo=?,remark=?,msgTitle=?,msgSummary=?,msgContent=?,createTime=?,isRead=?,requestId=?", pushMessagesModels.msgLogo,pushMessagesModels.remark,pushMessagesModels.msgTitle,pushMessagesModels.msgSummary,pushMessagesModels.msgContent,pushMessagesModels.createTime,0,pushMessagesModels.requestId).
                    where("messageId=? and type=?", pushMessagesModels.id,type).execute();
        } else {
            pushMessagesModels.type = type;
            pushMessagesModels.isRead = 0;
            pushMessagesModels.save();
        }
    }

    /**
     * Runs every upsert in one transaction. Any exception, a null list included, is logged and
     * swallowed, setTransactionSuccessful is skipped, and endTransaction rolls back the whole call
     * without telling the caller.
     */
    public void updateOrInsert(List<PushMessagesModel> pushMessages,int type) {
        try {
            ActiveAndroid.beginTransaction();
            for(PushMessagesModel pushMessagesModels : pushMessages) {
                updateOrInsert(pushMessagesModels,type);
            }
            ActiveAndroid.setTransactionSuccessful();
        }catch (Exception e) {
            LogUtils.error(e.toString());
        }finally{
            ActiveAndroid.endTransaction();
        }
    }

    @Deprecated
    private void updateOrInsertAss(long requestId, String remarks, List<PushMessagesModel> pushMessages) {
        try {
            ActiveAndroid.beginTransaction();
            for(PushMessagesModel pushMessagesModels : pushMessages) {
                boolean i = new Select().from(PushMessagesModel.class).where("messageId=? and requestId=?", pushMessagesModels.id,requestId).exists();
                if(i) {
                    new Update(PushMessagesModel.class).
                            set("type=?,remark=?,msgTitle=?,msgSummary=?,createTime=?,isRead=?", 1,remarks,pushMessagesModels.msgTitle,pushMessagesModels.msgSummary,pushMessagesModels.createTime,0).
                            where("messageId=? and requestId=?", pushMessagesModels.id,requestId).execute();
                } else {
                    pushMessagesModels.isRead = 0;
                    pushMessagesModels.type = 1;
                    pushMessagesModels.requestId = requestId;
                    pushMessagesModels.remark = remarks;
                    pushMessagesModels.save();
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        }catch (Exception e) {
            LogUtils.error(e.toString());
        }finally{
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * Upserts one group in its own transaction, matched on messageId and requestId, not type. Both
     * paths force type 1, mark the row unread and store the group's remark and positionOrder;
     * updates leave msgLogo and msgContent as stored.
     */
    private void updateOrInsertAss(int positionOrder,long requestId, String remarks, List<PushMessagesModel> pushMessages) {
        try {
            ActiveAndroid.beginTransaction();
            for(PushMessagesModel pushMessagesModels : pushMessages) {
                boolean i = new Select().from(PushMessagesModel.class).where("messageId=? and requestId=?", pushMessagesModels.id,requestId).exists();
                if(i) {
                    new Update(PushMessagesModel.class).
                            set("type=?,remark=?,msgTitle=?,msgSummary=?,createTime=?,isRead=?,positionOrder=?", 1,remarks,pushMessagesModels.msgTitle,pushMessagesModels.msgSummary,pushMessagesModels.createTime,0,positionOrder).
                            where("messageId=? and requestId=?", pushMessagesModels.id,requestId).execute();
                } else {
                    pushMessagesModels.isRead = 0;
                    pushMessagesModels.type = 1;
                    pushMessagesModels.requestId = requestId;
                    pushMessagesModels.remark = remarks;
                    pushMessagesModels.positionOrder = positionOrder;
                    pushMessagesModels.save();
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        }catch (Exception e) {
            LogUtils.error(e.toString());
        }finally{
            ActiveAndroid.endTransaction();
        }
    }

    @Deprecated
    public void updateOrInsert(Map<MessageListInfo, List<PushMessagesModel>> map) {
        if(map != null) {
            Set<MessageListInfo> key = map.keySet();
            for (MessageListInfo k : key) {
                List<PushMessagesModel> list = map.get(k);
                updateOrInsertAss(k.requestId,k.remark, list);
            }
        }
    }

    /**
     * Each group's list index becomes its positionOrder, so getAssRequestId returns the groups in
     * this order. Example: [A, B] stores A's rows with 0 and B's with 1. Each group commits or
     * rolls back on its own, so a null message list fails only that group.
     */
    public void updateOrInsert(List<MessageListInfo> map) {
        if(map != null) {
            for(int i=0;i<map.size();i++){
                MessageListInfo k = map.get(i);
                updateOrInsertAss(i, k.requestId,k.remark, k.message);
            }
        }
    }

    /**
     * Keeps one PushMessageTime row per type holding the createTime of the list's last element, in
     * whatever order the caller passed. A null last element leaves the stored time unchanged.
     */
    public void updateOrInsertRefreshTime(int type, List<PushMessagesModel> pushMessages) {
        if(ListUtils.isNotEmpty(pushMessages)) {
            boolean i = new Select().from(PushMessageTime.class).where("type=?", type).exists();
            PushMessagesModel messagesModel = pushMessages.get(pushMessages.size() - 1);
            if(messagesModel != null) {
                if(i) {
                    new Update(PushMessageTime.class).set("lastTime=?",messagesModel.createTime).where("type=?", type).execute();
                } else {
                    new PushMessageTime(type, messagesModel.createTime).save();
                }
            }
        }
    }

    /**
     * Takes the time from the last message of the last group. Example: groups [A{m1, m2}, B{m3,
     * m4}] store m4's createTime. Earlier groups are never consulted, even when the last group has
     * no messages.
     */
    public void updateOrInsertRefreshTimeAss(int type, List<MessageListInfo> pushMessages) {
        if(ListUtils.isNotEmpty(pushMessages)) {
            boolean i = new Select().from(PushMessageTime.class).where("type=?", type).exists();
            MessageListInfo messageListInfoList = pushMessages.get(pushMessages.size() - 1);
            if(messageListInfoList != null) {
                List<PushMessagesModel> messagesModels = messageListInfoList.message;
                if(ListUtils.isNotEmpty(messagesModels)) {
                    if (i) {
                        new Update(PushMessageTime.class).set("lastTime=?", messagesModels.get(messagesModels.size()-1).createTime).where("type=?", type).execute();
                    } else {
                        new PushMessageTime(type, messagesModels.get(messagesModels.size()-1).createTime).save();
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string when the type has no row; a stored null lastTime is returned as
     * null.
     */
    public String getRefreshTime(int type) {
        String lastTime = "";
        From from = new Select().from(PushMessageTime.class).where("type=?", type);
        if(from.exists()) {
            PushMessageTime pushMessageTime = (PushMessageTime) from.executeSingle();
            if(pushMessageTime != null) {
                lastTime = pushMessageTime.lastTime;
            }
        }
        return lastTime;
    }

    public void updateWithType(int type) {
        notifyObservers();
    }

    /**
     * Keeps a single read-flag row per type, updating it when present and inserting it otherwise.
     */
    public void setIsReadOrNot(int type, int isRead) {
        if(new Select().from(PushMessageRedTip.class).where("type=?",type).exists()) {
            new Update(PushMessageRedTip.class).set("isRead=?",isRead).where("type=?",type).execute();
        } else {
            new PushMessageRedTip(type,isRead).save();
        }
    }

    /**
     * True only when the type's row stores 1; a missing row or any other value gives false.
     */
    public boolean getReadOrNotStatus(int type) {
        PushMessageRedTip notifyTip = new Select().from(PushMessageRedTip.class).where("type = ?",type).executeSingle();
        if(notifyTip != null) {
            return notifyTip.isRead == 1;
        }
        return false;
    }

    public List<PushMessageRedTip> getAllReadOrNotStatus() {
        return new Select().from(PushMessageRedTip.class).execute();
    }

    @Override
    public void registerObserver(PushObserver observer) {
        if(!observerList.contains(observer)) {
            observerList.add(observer);
        }
    }

    @Override
    public void removeObserver(PushObserver observer) {
        if(observerList.contains(observer)) {
            observerList.remove(observer);
        }
    }

    @Override
    public void notifyObservers() {
        // The list is iterated directly, so update() must not register or remove observers, or the
        // ArrayList iterator throws ConcurrentModificationException.
        for(PushObserver observer : observerList) {
            observer.update();
        }
    }
}
