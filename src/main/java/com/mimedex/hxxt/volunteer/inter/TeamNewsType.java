package com.mimedex.hxxt.volunteer.inter;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 团队动态详细页中title上的类型
 */
@IntDef({TeamNewsType.NOTICE, TeamNewsType.ACTIVE, TeamNewsType.TOPIC, TeamNewsType.REPORT})
@Retention(RetentionPolicy.SOURCE)
public @interface TeamNewsType {
    /**
     * 0 公告
     */
    int NOTICE = 0;
    /**
     * 1 活动
     */
    int ACTIVE = 1;
    /**
     * 2 话题
     */
    int TOPIC = 2;
    /**
     * 3 动态
     */
    int REPORT = 3;
}
