/*
 * A WebView that overlays a thin horizontal progress bar across its top and reports page titles
 * and near-complete loads through two optional listeners. init adds the bar, applies the web
 * settings and installs an inner chrome client. That client's progress callbacks drive the bar and
 * the load-finish listener, and onScrollChanged moves the bar with the scroll offset so it stays
 * at the visible top.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {

    private ProgressBar progressbar;
    private WebListener mWebListener;
    public interface  WebListener{
        void onTitleReceived(String title);
    }

    public interface WebLoadFinishListener{
        void onLoadFinish();
    }

    WebLoadFinishListener webLoadFinishListener;

    public ProgressWebView(Context context) {
        super(context, null, android.R.attr.webViewStyle);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.webViewStyle);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, android.R.attr.webViewStyle);
        init(context);
    }

    @RequiresApi(api = 21)
    private void init(Context context) {

        progressbar = new ProgressBar (context, null,
                android.R.attr.progressBarStyleHorizontal);
        // WebView lays out its children as an AbsoluteLayout: the bar is full width, 6 pixels
        // high, and placed at x 0, y 0.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 6, 0, 0));
        addView(progressbar);
        requestFocus();

        WebSettings webSetting = this.getSettings();
        // Caching is off, so each load is fetched from the network instead of reused.
        webSetting.setAppCacheEnabled(false);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);

        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(true);
        // File URLs can still load, but their scripts cannot read other file URLs or content from
        // any other origin.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(false);


        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {

            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The listeners and the progress bar depend on this client; a later setWebChromeClient
        // call from outside replaces it and stops both.
        setWebChromeClient(new WebChromeClient());
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if(mWebListener != null){
                mWebListener.onTitleReceived(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Fires on every progress update of 80 or more, so one page load can call onLoadFinish
            // several times, for example at 80, 95 and 100.
            if (newProgress >= 80){
                if (webLoadFinishListener != null){
                    webLoadFinishListener.onLoadFinish();
                }
            }
            // 100 hides the bar; any later lower value, such as when a new page starts, shows it
            // again before setting the progress.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() == GONE)
                    progressbar.setVisibility(VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // LayoutParams resolves to the AbsoluteLayout type that WebView inherits; moving x and y
        // to the scroll offsets keeps the bar pinned to the visible top-left while the content
        // scrolls.
        LayoutParams lp = (LayoutParams) progressbar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setWebListener(WebListener webListener) {
        mWebListener = webListener;
    }
    public void setWebLoadFinishListener(WebLoadFinishListener webLoadFinishListener){
        this.webLoadFinishListener = webLoadFinishListener;
    }

}
