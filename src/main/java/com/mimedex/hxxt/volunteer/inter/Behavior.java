/*
 * Two source-retained int codes, 0x01 for a like and 0x02 for an opposition, that @IntDef lets
 * lint check.
 */
package com.mimedex.hxxt.volunteer.inter;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Behavior.SUPPORT, Behavior.OPPOSITION})
@Retention(RetentionPolicy.SOURCE)
public @interface Behavior {
    /**
     * 点赞
     */
    int SUPPORT = 0x01;

    /**
     * 点反对
     */
    int OPPOSITION = 0x02;
}
