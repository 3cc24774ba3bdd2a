package com.mimedex.hxxt.bean;

import java.io.File;

/**
 * 志愿者任务转发返回
 */
public class VolunteerTaskForwardInfo {
    public long id;
    public int forwardType;//1任务前转发 2 任务结束后转发
    public int contentType;//1链接 2二维码
    public int taskType;//任务类型
    /**
     * A local file rather than a URL; it goes with contentType 2, the QR code form.
     */
    public File qrFile;//二维码文件
    public String taskForwardSummary;//转发内容
    public String taskForwardTitle;//转发标题
    public String taskForwardLogo;//转发图标地址
    public int taskForwardLogoId;//转发图标
    public String taskForwardUrl;//转发URL
}
