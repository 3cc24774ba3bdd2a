/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, its native library cannot load here): only the members this app calls. */
package com.tencent.imsdk.ext.sns;

/** A friend request waiting for an answer. */
public class TIMFriendFutureItem {

    private final String identifier;
    private final String addWording;
    private final long addTime;

    /** addTime is in seconds since 1970. */
    public TIMFriendFutureItem(String identifier, String addWording, long addTime) {
        this.identifier = identifier;
        this.addWording = addWording;
        this.addTime = addTime;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getAddWording() {
        return addWording;
    }

    public long getAddTime() {
        return addTime;
    }
}
