/*
 * Int codes for the page kinds that can be forwarded, 0 to 6, plus NOTHING as -1; @IntDef covers
 * all eight values.
 */
package com.mimedex.hxxt.volunteer.inter;

import android.support.annotation.IntDef;

/**
 * 什么类型的页面需要转发
 */
@IntDef({IForwardType.ACTIVITY, IForwardType.TASK, IForwardType.NEWS, IForwardType.STYLE, IForwardType.NOTICE, IForwardType.SHORTCUT, IForwardType.TOPIC, IForwardType.NOTHING})
public @interface IForwardType {
    int NOTHING = -1;
    int ACTIVITY = 0;
    int TASK = 1;
    int NEWS = 2;
    int STYLE = 3;
    int NOTICE = 4;
    int SHORTCUT = 5;
    int TOPIC = 6;
}
