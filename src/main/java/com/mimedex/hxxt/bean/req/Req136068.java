/*
 * Request carrying the URL of a task's forwarding QR code.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 志愿者任务转发二维码
 */
public class Req136068 {
    public String qrcode;//二维码URL
}
