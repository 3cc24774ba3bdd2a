/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, its native library cannot load here): only the members this app calls. */
package com.tencent.imsdk.ext.group;

/** What is known of a group: its id and name. */
public class TIMGroupDetailInfo {

    private final String groupId;
    private final String groupName;

    public TIMGroupDetailInfo(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
