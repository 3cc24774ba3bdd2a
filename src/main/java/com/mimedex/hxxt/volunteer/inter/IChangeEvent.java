package com.mimedex.hxxt.volunteer.inter;

import android.support.annotation.IntDef;

/**
 * 事件变化通知
 */
@IntDef({IChangeEvent.SUPPORT, IChangeEvent.COLLECT, IChangeEvent.CANCEL_COLLECT, IChangeEvent.COMMENT})
public @interface IChangeEvent{

    /**
     * 点赞人数发生变化
     */
    int SUPPORT = 172;

    /**
     * 已收藏
     */
    int COLLECT = 161;

    /**
     * 取消收藏
     */
    int CANCEL_COLLECT = 162;
    /**
     * 评论数发生变化
     */
    int COMMENT = 163;
}
