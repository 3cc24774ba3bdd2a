/*
 * What to share when a quiz ends: icon, title, subtitle and link.
 */
package com.mimedex.hxxt.bean;

/**
 * 答题分享内容
 */
public class QAEndShareInfo {
    public String icon;//分享图标
    public String title;
    public String subTitle;
    public String url;//分享链接
}
