/*
 * Registry for TeamInfoListeners. Registration and the per-field broadcasts are deprecated, so
 * broadcastTeamInfo is the only non-deprecated way to signal a change, yet it still needs a
 * registered listener.
 */
package com.mimedex.hxxt.event.listener;

/**
 * 队信息改变注册接口
 */

public interface TeamInfoRegistry {
    @Deprecated
    void addInfoListener(TeamInfoListener listener);
    @Deprecated
    void removeInfoListener(TeamInfoListener listener);

    @Deprecated
    void broadcastName(String name);
    /**
     * 队宣言改变
     */
    @Deprecated
    void broadcastBackground(String background);
    /**
     * 影响力改变
     */
    @Deprecated
    void broadcastIntro(long intro);
    @Deprecated
    void broadcastLogo(String logo);
    @Deprecated
    void broadcastTags(String[] tags);

    /**
     * 总信息广播
     */
    void broadcastTeamInfo(final long teamId);
}
