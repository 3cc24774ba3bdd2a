/*
 * Shows a volunteer activity's detail page in a web view, with a toolbar menu for sharing,
 * deleting or reporting it, and opening its team's news. On start, getData reads the activity id
 * from the launching intent and fetches the project detail. A successful reply loads the detail
 * link with the app session cookie attached, builds the share board, picks the menu by whether the
 * current user owns the activity, and stores the detail info. The toolbar's right text opens the
 * menu only after that reply has set the menu. The delete entry asks for confirmation before
 * posting a delete request, and finishes the activity on success.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTaskForwardInfo;
import com.mimedex.hxxt.bean.req.Req137024;
import com.mimedex.hxxt.bean.res.Res138004;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.cookie.store.AppCookieStore;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.ProgressWebView;
import com.mimedex.hxxt.widget.ShareBoard;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.mimedex.hxxt.widget.popup.MenuPopwindow;

import java.net.HttpCookie;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class H5ActiveActivity extends ToolBarActivity {
    /**
     * Set only after a successful detail reply; the menu handlers read teamId and id from it.
     */
    private Res138004.ProjectDetailInfo detailInfo;
    /**
     * Activity id from the launching intent, -1 when none was passed; also sent as the id of the
     * share payload.
     */
    private long id;
    @BindView(R.id.browser_webview)
    ProgressWebView mWebView;
    /**
     * Created in setShareData, so it stays null until the detail loads and the share entry does
     * nothing before then.
     */
    private ShareBoard shareBoard;
    /**
     * Menu labels; the handler compares entry 1's text to decide between delete and report.
     */
    private String[] shareMenu;

    public Res138004.ProjectDetailInfo getDetailInfo() {
        return this.detailInfo;
    }

    public void setDetailInfo(Res138004.ProjectDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    public String[] getShareMenu() {
        return this.shareMenu;
    }

    public void setShareMenu(String[] shareMenu) {
        this.shareMenu = shareMenu;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void prepareContentView() {
        // The custom client keeps link navigation inside this web view and refuses pages with
        // certificate errors.
        this.mWebView.setWebViewClient(new STWebViewClient());
    }

    @Override
    public void prepareContentData() {
        getData();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        // Inflates the shared back/title/right-text layout into the toolbar, then looks its views
        // up by id.
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView textTitle = (TextView) toolbar.findViewById(R.id.text_title);
        final TextView rightText = (TextView) toolbar.findViewById(R.id.bar_right_text);
        textTitle.setText("活动详情");
        rightText.setText("操作");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty menu means the detail has not loaded yet, so the tap is ignored.
                // detailInfo is captured at click time for the item handler below.
                if (H5ActiveActivity.this.getShareMenu() != null && H5ActiveActivity.this.getShareMenu().length > 0) {
                    final Res138004.ProjectDetailInfo detailInfo = H5ActiveActivity.this.getDetailInfo();
                    List<String> list = Arrays.asList(H5ActiveActivity.this.getShareMenu());
                    final MenuPopwindow pw = new MenuPopwindow(H5ActiveActivity.this, list);
                    pw.setOnItemClick(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            pw.dismiss();
                            // 0: share, 1: delete or report, 2: team news
                            if (position == 0) {
                                if (H5ActiveActivity.this.shareBoard != null) {
                                    H5ActiveActivity.this.shareBoard.show();
                                }
                            } else if (position == 1) {
                                // Entry 1's label chooses the action. "删除" asks to delete the
                                // activity as type 1, and "举报" opens the report screen. A teamId
                                // of -1 skips the report.
                                if (H5ActiveActivity.this.getShareMenu()[1].equals("删除")) {
                                    H5ActiveActivity.this.showDeleteDialog(1, detailInfo.id, position);
                                } else if (H5ActiveActivity.this.getShareMenu()[1].equals("举报") && detailInfo.teamId != -1) {
                                    TipsOffActivity.startTipsOffActivity(H5ActiveActivity.this, detailInfo.teamId, 1, detailInfo.id);
                                }
                            } else if (position == 2 && detailInfo.teamId != -1) {
                                TeamNewsActivity.startTeamNewsActivity(H5ActiveActivity.this, detailInfo.teamId);
                            }
                        }
                    });
                    // Anchors the popup to the right-hand toolbar text.
                    pw.showPopupWindow(rightText);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5ActiveActivity.this.finish();
            }
        });
    }

    /**
     * Confirms a delete before sending it. type picks the title: 1 for an activity, 2 for a topic,
     * and anything else for a brief. The type, id and position values are passed unchanged to
     * postDelete.
     */
    private void showDeleteDialog(final int type, final long id, final int position) {
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(this);
        dialog.setTitle(type == 1 ? "确定删除该活动？" : type == 2 ? "确定删除该话题？" : "确定删除该简报？");
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View view) {
                // Starts the request before closing the dialog. The request's own loading dialog
                // reports the progress from then on.
                H5ActiveActivity.this.postDelete(type, id, position);
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a loading dialog, picks the endpoint by type, and posts the id in a Req137024. For
     * example, type 1 from the menu matches none of 3, 0 or 2, so it goes to the team project
     * endpoint.
     */
    private void postDelete(final int type, long id, final int position) {
        this.mLoadingDialog = DialogUtils.showLoading(this, this.mLoadingDialog);
        // 3: report, 0: notification, 2: topic, otherwise: team project
        String url = type == 3 ? "https://api.volunteer.example/app-fund/volunteer/report/delteReport"
                : type == 0 ? "https://api.volunteer.example/app-fund/volunteer/report/delteNotification"
                : type == 2 ? "https://api.volunteer.example/app-fund/volunteer/team/board/delteTopic"
                : "https://api.volunteer.example/app-fund/volunteer/team/project/delteTeamProject";
        Req137024 req = new Req137024();
        req.id = id;
        HttpRequester.with(this).request(url, req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((BaseResponse) o);
            }

            public void handleResponse(BaseResponse baseResponse) {
                DialogUtils.dismissLoading(H5ActiveActivity.this.mLoadingDialog);
                // Compares the constant against the code, so a null code counts as a failure
                // instead of throwing.
                if ("0".equals(baseResponse.code)) {
                    // Tells listeners which kind of item was deleted, before this screen closes.
                    TeamEventDispatcher.getInstance().deleteEvent(type);
                    H5ActiveActivity.this.finish();
                    LogUtils.info("delete success");
                    return;
                }
                LogUtils.error("delete fail");
                // On a non-zero code the server's own message is shown, and the screen stays open
                // so the user can retry.
                H5ActiveActivity.this.showToast(baseResponse.message);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(H5ActiveActivity.this.mLoadingDialog);
                H5ActiveActivity.this.showToast("删除失败，请稍后重试");
                LogUtils.error("delete fail");
            }
        });
    }

    /**
     * Web view callbacks used by this screen: in-view navigation, refusing certificate errors, and
     * dropping history on load errors.
     */
    class STWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same view and returns true, so no outside browser is
            // started.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling stops the load on any certificate error, so such pages are never shown.
            sslErrorHandler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Clearing the web history after a load error means canGoBack in onBackPressed has no
            // earlier pages, so back leaves the activity.
            view.clearHistory();
        }
    }

    public void getData() {
        // A missing id reads as -1. In that case nothing is requested and the page stays blank.
        this.id = getIntent().getLongExtra("id", -1L);
        if (this.id != -1) {
            this.mLoadingDialog = DialogUtils.showLoading(this, this.mLoadingDialog);
            Map<String, String> map = new HashMap<>();
            map.put("projectId", String.valueOf(this.id));
            // The id is sent as the string parameter projectId; the reply is parsed as Res138004.
            HttpRequester.with(this).requestWithParams("https://api.volunteer.example/app-fund/volunteer/project/getProjectDetailInfo", Res138004.class, map, new ResponseListener() {
                @Override
                public void onResponse(Object o) {
                    handleResponse((Res138004) o);
                }

                public void handleResponse(Res138004 res) {
                    DialogUtils.dismissLoading(H5ActiveActivity.this.mLoadingDialog);
                    // A null reply only dismisses the loading dialog. Code "0" with null data
                    // changes nothing, and any other code shows the server message.
                    if (res != null) {
                        if ("0".equals(res.code)) {
                            if (res.data != null) {
                                // The detail link is loaded first. The share board, menu and
                                // detail info are then stored, which enables the toolbar menu.
                                H5ActiveActivity.this.loadNormalUrl(res.data.detail);
                                H5ActiveActivity.this.setShareData(res.data);
                                H5ActiveActivity.this.setShareMenu(res.data);
                                H5ActiveActivity.this.setDetailInfo(res.data);
                                return;
                            }
                            return;
                        }
                        H5ActiveActivity.this.showToast(res.message);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    DialogUtils.dismissLoading(H5ActiveActivity.this.mLoadingDialog);
                    H5ActiveActivity.this.showToast(R.string.get_data_fail);
                }
            });
        }
    }

    /**
     * Loads the page, passing the app session cookie both as a query parameter and as a WebView cookie
     * when the page belongs to the cookie's domain.
     */
    private void loadNormalUrl(String link) {
        String url = HttpRequester.resolveUrl(link);
        String content = url;
        AppCookieStore cookieStore = new AppCookieStore(AppApplication.getInstance());
        List<HttpCookie> cookies = cookieStore.getCookies();
        if (ListUtils.isNotEmpty(cookies)) {
            Iterator<HttpCookie> it = cookies.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                HttpCookie cookie = it.next();
                LogUtils.info(cookie.getName() + "; domain : " + cookie.getDomain());
                if (cookie.getName().equals("jsessionid-app-fund") && isCookieDomain(content, cookie.getDomain())) {
                    if (content.contains("?")) {
                        content = content + "&" + cookie.getName() + "=" + cookie.getValue();
                    } else {
                        content = content + "?" + cookie.getName() + "=" + cookie.getValue();
                    }
                    // Also stores the cookie in the web view's CookieManager, so later requests
                    // from the page carry it.
                    syncCookie(content, cookie.getName() + "=" + cookie.getValue());
                    break;
                } else {
                    continue;
                }
            }
            // When any cookies are stored, the url is loaded whether or not one matched; the "url
            // 已失效" toast is reached only when there are no cookies.
            this.mWebView.loadUrl(content);
        } else if (!TextUtils.isEmpty(url)) {
            this.mWebView.loadUrl(url);
        } else {
            showToast("url 已失效");
        }
    }

    /**
     * Case-insensitive check that the url's host equals the cookie domain, or is a subdomain of
     * it, after removing one leading dot. With domain ".b.org", the host "a.b.org" matches, but
     * "xb.org" does not because the dot is required. An empty url, empty domain or hostless url
     * gives false.
     */
    private static boolean isCookieDomain(String url, String domain) {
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

    public boolean syncCookie(String url, String cookie) {
        // Before API 21 the CookieSyncManager has to be created before CookieManager is used.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
        String newCookie = cookieManager.getCookie(url);
        // Returns true when the manager reports any cookie for the url after setting it.
        return !TextUtils.isEmpty(newCookie);
    }

    /**
     * Builds a fresh share board from the detail's forward fields, using this screen's id, content
     * type 1 and forward type 0.
     */
    private void setShareData(Res138004.ProjectDetailInfo info) {
        this.shareBoard = new ShareBoard(this);
        VolunteerTaskForwardInfo data = new VolunteerTaskForwardInfo();
        data.id = this.id;
        data.contentType = 1;
        data.taskForwardUrl = info.forwardUrl;
        data.taskForwardSummary = info.forwardInfo;
        data.taskForwardTitle = info.forwardTitle;
        data.taskForwardLogo = info.forwardLogo;
        data.forwardType = 0;
        this.shareBoard.setData(data);
    }

    private void setShareMenu(Res138004.ProjectDetailInfo info) {
        // The owner of the activity gets the delete entry instead of the report entry
        if (info.ownerId == AppConfig.getUserId(this)) {
            String[] strArr = getResources().getStringArray(R.array.active_menu_delete);
            setShareMenu(strArr);
        } else {
            String[] strArr2 = getResources().getStringArray(R.array.active_menu);
            setShareMenu(strArr2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen closes a share board left open.
        if (this.shareBoard != null && this.shareBoard.isShowing()) {
            this.shareBoard.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history, and only leaves the activity when there is no
        // earlier page.
        if (this.mWebView.canGoBack()) {
            this.mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Puts the id under "id", the key getData reads.
     */
    public static void startH5ActiveActivity(Activity activity, long id) {
        Intent intent = new Intent(activity, H5ActiveActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
