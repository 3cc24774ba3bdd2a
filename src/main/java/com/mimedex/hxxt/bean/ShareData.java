/*
 * Response model for sharing a project: title, description, link and image url.
 */
package com.mimedex.hxxt.bean;

/**
 * 项目分享信息
 */
public class ShareData extends BaseResponse {
    public ShareInfo data;

    public static class ShareInfo {
        public String title;
        public String description;
        public String linkUrl;//分享链接
        public String imageUrl;//分享图片
    }
}
