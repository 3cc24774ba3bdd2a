package com.mimedex.hxxt.event.listener;

/**
 * 进度对话框事件
 */

public interface ProgressRegistry {
    /**
     * 设置提示信息
     */
    void setMessage(String message);
    /**
     * 添加监听器
     */
    void addListener(ProgressListener listener);
    /**
     * 设置进度
     */
    void setProgress(int progress);

    /**
     * 完成,关闭ProgressDialog
     */
    void finish();

    /**
     * 移除listener
     */
    void removeListener(ProgressListener listener);
    
    
}
