/*
 * One progress image, shown by its URL in GridViewAdapter.
 */
package com.mimedex.hxxt.bean;

/**
 * 项目进度状态图片
 */
public class IProjectProgressStateImage {
    public long id;
    public String imageUrl;//图片地址
}
