package com.mimedex.hxxt.volunteer.inter;

/**
 * 可折叠的布局的状态
 */
public enum CollapsingToolbarLayoutState {
    /**
     * 扩展状态
     */
    EXPANDED,

    /**
     * 折叠状态
     */
    COLLAPSED,

    /**
     * 中间状态
     */
    INTERNEDIATE
}
