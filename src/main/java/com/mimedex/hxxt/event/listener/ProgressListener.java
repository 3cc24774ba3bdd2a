package com.mimedex.hxxt.event.listener;

/**
 * 进度条
 */

public interface ProgressListener {
    /**
     * 设置进度条
     */
    void setProgress(int progress);

    /**
     * 设置提示消息
     */
    void setMessage(String msg);

    /**
     * 关闭
     */
    void finish();
}
