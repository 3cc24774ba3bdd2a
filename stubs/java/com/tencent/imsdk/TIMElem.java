/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, its native library cannot load here): only the members this app calls, backed by the small in-memory message service in TIMManager. */
package com.tencent.imsdk;

/** One part of a message. */
public abstract class TIMElem {

    public abstract TIMElemType getType();
}
