/* Stand-in for Umeng share (com.umeng.socialize, not served by any registry here): only the members this app calls. */
package com.umeng.socialize.bean;

/**
 * The share targets the app offers. Callers compare {@link #name()} with "WEIXIN_FAVORITE" and
 * show the constant in toasts, so the default enum names are kept.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    QQ,
    QZONE,
    SINA,
    SMS
}
