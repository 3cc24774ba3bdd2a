/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, its native library cannot load here): only the members this app calls. */
package com.tencent.imsdk.ext.group;

/** A request by a user to join a group, waiting for the group's answer. */
public class TIMGroupPendencyItem {

    private final String groupId;
    private final String fromUser;
    private final String requestMsg;
    private final long addTime;

    /** addTime is in seconds since 1970. */
    public TIMGroupPendencyItem(String groupId, String fromUser, String requestMsg, long addTime) {
        this.groupId = groupId;
        this.fromUser = fromUser;
        this.requestMsg = requestMsg;
        this.addTime = addTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public long getAddTime() {
        return addTime;
    }
}
