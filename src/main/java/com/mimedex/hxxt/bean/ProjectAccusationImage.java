/*
 * One evidence photo for a project report, held as its image url.
 */
package com.mimedex.hxxt.bean;

/**
 * 举报证据照片
 */
public class ProjectAccusationImage {
    public String image;//图片地址
}
