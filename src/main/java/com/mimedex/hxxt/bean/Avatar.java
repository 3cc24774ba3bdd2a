/*
 * Holds the image bytes sent for an avatar upload.
 */
package com.mimedex.hxxt.bean;

/**
 * 上传头像: 压缩后的图片字节
 */
public class Avatar {
    public byte[] headImage;
}
