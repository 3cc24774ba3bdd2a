/*
 * Serializable recording record. The no-arg constructor leaves every field at its default, and the
 * six-argument one sets all of them in declaration order.
 */
package com.mimedex.hxxt.bean;

import java.io.Serializable;

/**
 * 录音文件信息
 */
public class Amr implements Serializable {
    public String id;
    public String title;//文件名
    public String filePath;//本地路径
    public int duration;//时长(秒)
    public int status;
    public long fileLength;//大小(KB)

    public Amr() {
    }

    public Amr(String id, String title, String filePath, int duration, int status, long fileLength) {
        this.id = id;
        this.title = title;
        this.filePath = filePath;
        this.duration = duration;
        this.status = status;
        this.fileLength = fileLength;
    }
}
