/*
 * Int codes for a collect request, 0 to collect and 1 to cancel, which @IntDef checks at source
 * level.
 */
package com.mimedex.hxxt.volunteer.inter;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({CollectType.COLLECT, CollectType.CANCEL})
@Retention(RetentionPolicy.SOURCE)
public @interface CollectType {
    /**
     * 收藏
     */
    int COLLECT = 0;
    /**
     * 取消收藏
     */
    int CANCEL = 1;
}
