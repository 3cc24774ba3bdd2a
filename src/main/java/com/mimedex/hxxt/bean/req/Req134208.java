package com.mimedex.hxxt.bean.req;

/**
 * 上传急难Banner
 */
public class Req134208 {
    /**
     * Names the image format, png or jpg; photoType 1 is the camera and 2 the album.
     */
    public String imageType;//图片类型，.PNG: png       .JPG:jpg
    public int watermarkSign;//是否需要添加水印(1是 0不是。默认1)*
    public int photoType;//1拍照 2相册
    public byte[] imageData;//图片base64data*
    public String projectName;//项目名称
}
