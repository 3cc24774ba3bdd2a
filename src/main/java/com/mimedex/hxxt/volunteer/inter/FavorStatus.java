package com.mimedex.hxxt.volunteer.inter;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Three source-retained int states, 0 NORMAL, 1 SUPPORT and 2 OPPOSE, so lint flags any other
 * value passed.
 */
@IntDef({FavorStatus.NORMAL, FavorStatus.SUPPORT, FavorStatus.OPPOSE})
@Retention(RetentionPolicy.SOURCE)
public @interface FavorStatus {
    int NORMAL = 0;
    int SUPPORT = 1;
    int OPPOSE = 2;
}
