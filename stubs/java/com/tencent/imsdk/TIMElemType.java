/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, its native library cannot load here): only the members this app calls, backed by the small in-memory message service in TIMManager. */
package com.tencent.imsdk;

/** Kinds of message element. The in-memory service carries text only. */
public enum TIMElemType {
    /**
     * The Tencent SDK has many more kinds, such as Image.
     */
    Text
}
