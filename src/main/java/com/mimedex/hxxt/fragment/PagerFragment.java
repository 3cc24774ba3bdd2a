/*
 * Hosts a WebView that shows a page whose address comes in at creation or later through setDatas.
 * The address travels in the arguments bundle under "url" and is loaded when the view is built,
 * with JavaScript turned on. Links followed inside the page load in the same WebView. Page start
 * and end are reported to the analytics agent on resume and pause.
 */
package com.mimedex.hxxt.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimedex.hxxt.R;
import com.umeng.analytics.MobclickAgent;

public class PagerFragment extends BaseListFragment {

    @BindView(R.id.webView)
    public WebView webView;
    /**
     * Last address shown, taken from the arguments or from setDatas.
     */
    String url;


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PagerFragment"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PagerFragment");
    }
    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View mView = inflater.inflate(R.layout.pager_item, null);
        ButterKnife.bind(this, mView);
        // Expects arguments like those newInstance sets; a null or empty url leaves the view
        // blank.
        Bundle bundle = this.getArguments();
        url = (String) bundle.get("url");
        webView.getSettings().setJavaScriptEnabled(true);

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new HelloWebViewClient());
        return mView;
    }

    public static PagerFragment newInstance(String url) {
        PagerFragment myFragment = new PagerFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    /**
     * Loads straight into webView, so it must be called only after the view has been built and
     * bound.
     */
    public void setDatas(String urldatas) {
        this.url = urldatas;
        webView.loadUrl(urldatas);
    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The link is loaded in this same view, and returning true means the WebView does not
            // handle it itself.
            view.loadUrl(url);
            return true;
        }
    }
}
