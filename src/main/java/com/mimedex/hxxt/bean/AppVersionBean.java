/*
 * Server reply to an update check; data carries the newest version code, package URL, notes and
 * whether the update is forced.
 */
package com.mimedex.hxxt.bean;

/**
 * 版本更新信息
 */
public class AppVersionBean extends BaseResponse {
    public AppVersion data;

    public static class AppVersion {
        public int code;//版本号
        public String packageUrl;//安装包地址
        public String releaseNote;//更新说明
        public String description;
        public String updatetime;
        public int forceUpdate;//1 强制更新
    }
}
