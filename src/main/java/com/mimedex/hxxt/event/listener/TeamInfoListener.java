/*
 * Callbacks for team info changes. The per-field ones are deprecated, which leaves changeTeamInfo,
 * carrying only a team id, as the current route.
 */
package com.mimedex.hxxt.event.listener;

/**
 * 队信息改变回调接口
 */

public interface TeamInfoListener {
    /**
     * 队名改变.
     */
    @Deprecated
    void changeName(String name);

    /**
     * 队宣言改变
     */
    @Deprecated
    void changeBackground(String manifesto);

    /**
     * 影响力改变
     */
    @Deprecated
    void changeIntro(long intro);

    /**
     * 队logo改变.
     */
    @Deprecated
    void changeLogo(String logo);

    /**
     * 队标签改变.
     */
    @Deprecated
    void changeTag(String[] tags);

    void changeTeamInfo(long teamId);
}
