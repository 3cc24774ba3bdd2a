/* Stand-in for Umeng share (com.umeng.socialize, not served by any registry here): only the members this app calls. */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Collects what is to be shared and to which platform. This build has no share platform (no
 * WeChat, QQ, Weibo or SMS client and no network to them), so {@link #share()} reports through the
 * listener that sharing is not available: onStart, then onError.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String subject;
    private String text;
    private UMImage image;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Starts the share. The listener (if any) gets onStart and then onError with an
     * {@link UnsupportedOperationException}; nothing is sent anywhere.
     */
    public void share() {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, new UnsupportedOperationException("sharing to "
                + (platform == null ? "no platform" : platform.name()) + " is not available in this build"));
    }
}
