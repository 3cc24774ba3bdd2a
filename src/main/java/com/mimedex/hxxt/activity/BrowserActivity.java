/*
 * Shows a web page in a ProgressWebView, choosing the source from the starting Intent. It can show
 * help content fetched from the server, HTML returned by a request to the given URL, or the URL
 * itself. onCreateCustomToolBar reads the "URL" and invite-code extras into fields that
 * prepareContentData later uses. It also adds a share button backed by ShareBoard when forward
 * title, logo and summary are all supplied. loadNormalUrl carries the app's stored session cookie
 * into the WebView, both as a query parameter and through CookieManager. Back navigation walks the
 * WebView history before closing the screen.
 */
package com.mimedex.hxxt.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.VolunteerTaskForwardInfo;
import com.mimedex.hxxt.bean.req.Req131021;
import com.mimedex.hxxt.bean.res.Res130030;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.cookie.store.AppCookieStore;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.ProgressWebView;
import com.mimedex.hxxt.widget.ShareBoard;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.net.HttpCookie;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BrowserActivity extends ToolBarActivity {
    private static final String TAG = BrowserActivity.class.getName();
    private ProgressWebView mWebView;
    /**
     * Set once any page load reports an error; nothing in this class resets it.
     */
    private boolean mIsOffline;
    private TextView btnLiked;
    private TextView btnForward;
    private ShareBoard shareBoard;
    /**
     * Filled from the "URL" extra when the toolbar is built, and prepareContentData relies on that
     * having happened first.
     */
    String url;
    /**
     * Invite code from the "strings" extra. It starts empty but becomes null when the extra is
     * absent.
     */
    String extra = "";
    private  String taskId;

    @Override
    public void onResume() {
        super.onResume();
        // A share board that is still open is closed whenever the page resumes.
        if(shareBoard != null && shareBoard.isShowing()){
            shareBoard.dismiss();
        }
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void prepareContentView() {
        mWebView = (ProgressWebView) findViewById(R.id.browser_webview);
        // Link clicks and load errors go through STWebViewClient, and downloads go to
        // FileDownloadListener.
        mWebView.setWebViewClient(new STWebViewClient());
        mWebView.setDownloadListener(new FileDownloadListener());
    }

    /**
     * Flushes pending cookies, then stores cookies for url. On API 21 and above, it sets them a
     * second time with a callback that loads url only when the cookie was accepted, so the page
     * loads after the cookie is in place. Below 21, nothing is loaded here.
     */
    public void synCookies(Context context, final String url, String cookies) {
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookies);
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setCookie(url, cookies, new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    LogUtils.debug("value ==== " + value);
                    if (value)
                        loadNormalUrl(url);
                }
            });
        }
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void prepareContentData() {
        String htmlContent = getIntent().getStringExtra("help");
        // The boolean extra's key is literally "linkType==3".
        boolean isDataResponse = getIntent().getBooleanExtra("linkType==3", false);
        // The help flag wins over the data flag, and the url is loaded directly only when neither
        // is set.
        if (!TextUtils.isEmpty(htmlContent) && htmlContent.equals("help")) {
            getHelpData();
        } else if (isDataResponse){
            getInformation131021(url);
        }else {
            loadNormalUrl(url);
        }
    }

    /**
     * Flushes, then removes session cookies from the WebView cookie store.
     */
    public static void syncCookie(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Returns true when the store holds any cookie for url after setting it, which need not be the
     * one just set. Below API 21, the sync manager is created first so it exists before
     * CookieManager is used.
     */
    public boolean syncCookie(String url, String cookie) {
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
        String newCookie = cookieManager.getCookie(url);
        if (TextUtils.isEmpty(newCookie)) {
            return false;
        }
        return true;
    }

    private void getInformation131021(String url) {
        // Requests the url itself and expects a body whose data.content is HTML, shown with a null
        // base URL. Failures are ignored.
        HttpRequester.getInstance(BrowserActivity.this).request(url, Req131021.class, (Map<String, String>) null, new ResponseListener<Req131021>() {
            @Override
            public void onResponse(Req131021 response) {
                if ("0".equals(response.code)) {
                    if(response != null && response.data != null){
                        mWebView.loadDataWithBaseURL(null,response.data.content,"text/html","UTF-8",null);
                    }
                } else {
                    LogUtils.debug("msg==" + response.message + "==code" + response.code);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void getHelpData() {
        // The loading dialog is dismissed on both success and failure. On success, the returned
        // data is treated as a link and loaded.
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        HttpRequester.getInstance(BrowserActivity.this).request("https://api.example/app-fund/help/help", Res130030.class, (Map<String, String>) null, new ResponseListener<Res130030>() {
            @Override
            public void onResponse(Res130030 response) {
                DialogUtils.dismissLoading(mLoadingDialog);
                if ("0".equals(response.code)) {
                    if (!TextUtils.isEmpty(response.data))
                        loadNormalUrl(response.data);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(mLoadingDialog);
            }
        });
    }

    private void loadNormalUrl(final String link) {
        final String url = HttpRequester.resolveUrl(link);
        AppCookieStore store = new AppCookieStore(AppApplication.getInstance());
        final List<HttpCookie> cookies = store.getCookies();
        String remoteUrl = url;
        // With cookies but no matching one, the resolved url loads unchanged. With no cookies at
        // all, an empty url shows a toast instead of loading.
        if (ListUtils.isNotEmpty(cookies)) {
            for (HttpCookie cookie : cookies) {
                LogUtils.debug(cookie.getName() + "; domain : " + cookie.getDomain());
                // 将会话 cookie 拼到链接上并同步给 WebView
                if (cookie.getName().equals("jsessionid-app-fund") && isCookieDomainHost(url, cookie.getDomain())) {
                    // The separator depends on an existing query: a url ending in ?id=1 becomes
                    // ?id=1&jsessionid-app-fund=<value>, while one without a query gets
                    // ?jsessionid-app-fund=<value>.
                    if(url.contains("?")){
                        remoteUrl = url + "&" + cookie.getName() + "=" + cookie.getValue();
                    }else{
                        remoteUrl = url + "?" + cookie.getName() + "=" + cookie.getValue();
                    }
                    syncCookie(remoteUrl,cookie.getName() + "=" + cookie.getValue());
                    // Only the first matching cookie is used.
                    break;
                }
            }
            LogUtils.debug("load url = " + url);
            // Logs url but loads remoteUrl, which carries the cookie when one matched.
            mWebView.loadUrl(remoteUrl);
        } else {
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            } else {
                showToast("url 已失效");
            }
        }
    }

    /**
     * Tells whether a cookie domain covers the url's host, ignoring case and one leading dot.
     * Domain ".host.test" becomes "host.test" and matches hosts "host.test" and "api.host.test".
     * It does not match "otherhost.test", because a suffix must follow a dot. Empty url, domain or
     * host gives false.
     */
    private static boolean isCookieDomainHost(String url, String domain) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(domain)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        String cookieDomain = domain.toLowerCase(Locale.US);
        if (cookieDomain.startsWith(".")) {
            cookieDomain = cookieDomain.substring(1);
        }
        return host.equals(cookieDomain) || host.endsWith("." + cookieDomain);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        String forwardLogo = getIntent().getStringExtra("forwardLogo");
        String forwardTitle = getIntent().getStringExtra("forwardTitle");
        String forwardInfo = getIntent().getStringExtra("forwardInfo");
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView btnLeft = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        TextView btnRight = (TextView) toolbar.findViewById(R.id.bar_right_text);
        title.setText("详情");
        url = getIntent().getStringExtra("URL");
        extra = getIntent().getStringExtra("strings");

        // Sharing is offered only when all three forward extras are non-empty.
        if (!TextUtils.isEmpty(forwardLogo) && !TextUtils.isEmpty(forwardTitle) && !TextUtils.isEmpty(forwardInfo)) {
            VolunteerTaskForwardInfo info = new VolunteerTaskForwardInfo();
            // With url ".../page?id=1" and extra "ABC", the shared link is
            // ".../page?id=1&inviteCode=ABC". The separator is always &.
            if(!TextUtils.isEmpty(extra)){
                /**
                 * extra 不为空时作为邀请码拼接到分享链接上
                 */
                info.taskForwardUrl = url+"&inviteCode="+extra;
            }else{
                info.taskForwardUrl = url;
            }
            info.contentType = 1;
            info.taskForwardSummary = forwardInfo;
            info.taskForwardTitle = forwardTitle;
            info.taskForwardLogo = forwardLogo;
            info.forwardType = -1;
            shareBoard = new ShareBoard(this);
            shareBoard.setData(info);
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText("分享");
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareBoard.show();
                }
            });
        }

        // The toolbar back button mirrors onBackPressed: it steps back in WebView history first
        // and finishes only when there is none.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mWebView.canGoBack()){
                    mWebView.goBack();
                }else{
                    finish();
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share library so the share flows it started can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    class STWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every clicked link inside this WebView.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so such a page is never shown.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Clears back history after a load error, so back no longer returns to earlier pages.
            // Also flags the page as offline.
            view.clearHistory();
            mIsOffline = true;
        }
    }

    private class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not handled in the app. The link is offered to another app through
            // ACTION_VIEW, and startActivity throws if no app can open it.
            Uri parseUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, parseUri);
            startActivity(intent);
        }

    }

    /**
     * Reports whether the package manager knows pkgName, including apps uninstalled with their
     * data kept. Null or empty names give false.
     */
    public boolean checkPackage(Context context, String pkgName) {
        if (pkgName == null || "".equals(pkgName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
