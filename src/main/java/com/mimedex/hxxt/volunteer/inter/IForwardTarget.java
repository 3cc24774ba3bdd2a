/*
 * Int codes 1 to 5 for forward destinations; with no @Retention, the @IntDef keeps default class
 * retention.
 */
package com.mimedex.hxxt.volunteer.inter;

import android.support.annotation.IntDef;

@IntDef({IForwardTarget.QQ, IForwardTarget.WECHAT, IForwardTarget.WEIBO, IForwardTarget.TIEBA, IForwardTarget.OTHER})
public @interface IForwardTarget {
    int QQ = 1;
    int WECHAT = 2;
    int WEIBO = 3;
    int TIEBA = 4;
    int OTHER = 5;
}
