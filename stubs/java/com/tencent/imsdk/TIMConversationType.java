/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, its native library cannot load here): only the members this app calls, backed by the small in-memory message service in TIMManager. */
package com.tencent.imsdk;

/** Kinds of conversation: one-to-one, group, and system notices. */
public enum TIMConversationType {
    /**
     * The Tencent SDK also has an Invalid type.
     */
    C2C,
    Group,
    System
}
