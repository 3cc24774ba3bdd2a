/*
 * Groups resource ids by use in nested constant classes, so code names the purpose instead of the
 * raw R id.
 */
package com.mimedex.hxxt.res;

import com.mimedex.hxxt.R;

/**
 * 代码里按用途引用的资源.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class AnimResources {
        /** 关闭页面时的退出动画 */
        public static final int activity_ani_exit = R.anim.activity_ani_exist;

        private AnimResources() {
        }
    }
}
