/* Stand-in for Umeng share (com.umeng.socialize, not served by any registry here): only the members this app calls. */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/** An image to share: a URL, a drawable resource or a file. */
public class UMImage {

    private final Context context;
    private final String url;
    private final int resId;
    private final File file;
    private String title;

    public UMImage(Context context, String url) {
        this(context, url, 0, null);
    }

    public UMImage(Context context, int resId) {
        this(context, null, resId, null);
    }

    public UMImage(Context context, File file) {
        this(context, null, 0, file);
    }

    private UMImage(Context context, String url, int resId, File file) {
        this.context = context;
        this.url = url;
        this.resId = resId;
        this.file = file;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
