/*
 * Carries what a photo viewer needs across a Parcel: the image urls, the tapped index and each
 * thumbnail's on-screen rect.
 */
package com.mimedex.hxxt.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 图片浏览信息: 图片地址, 点击的位置, 以及各缩略图在屏幕上的区域
 */
public class PhotoInfo implements Parcelable {
    public List<String> urls;
    /**
     * Index into urls of the photo that was tapped.
     */
    public int position;
    public List<Rect> localRects;

    public PhotoInfo() {
    }

    /**
     * Reads in the exact order writeToParcel writes (urls, position, rects); changing one side
     * without the other misreads every later field.
     */
    protected PhotoInfo(Parcel in) {
        urls = in.createStringArrayList();
        position = in.readInt();
        localRects = in.createTypedArrayList(Rect.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(urls);
        dest.writeInt(position);
        dest.writeTypedList(localRects);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
