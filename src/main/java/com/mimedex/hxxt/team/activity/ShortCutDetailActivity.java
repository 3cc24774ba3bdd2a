/*
 * Shows one team short report and lets the user collect it, like it, comment on it and share it.
 * getData reads the "id" extra and requests the detail. On success, setHeaderData fills the header
 * and stores the result in info, and the adapter receives the comment list. getTeamId,
 * setShareInfo, menu, addCommentNum and the collect toggle all read the stored info. The report
 * body is shown either as a web page or as text with images, depending on contentType. Type code 3
 * identifies this kind of content to collect, support and the comment list.
 */
package com.mimedex.hxxt.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.bean.VolunteerTaskForwardInfo;
import com.mimedex.hxxt.bean.res.Res137030;
import com.mimedex.hxxt.bean.res.Res137032;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;
import com.mimedex.hxxt.widget.IconTextView;
import com.mimedex.hxxt.widget.MultiImageView;
import com.mimedex.hxxt.widget.ProgressWebView;
import com.mimedex.hxxt.widget.ShareBoard;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

/**
 * 战队简报详情
 */
public class ShortCutDetailActivity extends BaseTSDetailActivity {

    private ProgressWebView webView;
    private LinearLayout mLayoutContent;
    private RelativeLayout mLayoutHeader;
    private TextView mTextTitle;
    private TextView mTextName;
    private TextView mTextDate;
    private TextView mTextContent;
    private TextView mTextComment;
    private IconTextView mCollect;
    private IconTextView mFav;
    private IconTextView mComment;
    private RelativeLayout mLayoutComment;
    private SimpleDraweeView draweeView;
    private MultiImageView multiImageView;
    /**
     * Holds -1 when the intent has no "id" extra. In that case getData sends no request.
     */
    private long id;
    /**
     * Stays null until a successful response with non-null data, so members that read it must
     * handle null.
     */
    private Res137030.VolunteerReportInfoNew info;


    @Override
    public View initHeaderView() {
        View view = inflater.inflate(R.layout.shortcut_header, null);
        mLayoutHeader = (RelativeLayout) view.findViewById(R.id.layout_header);
        draweeView = (SimpleDraweeView) view.findViewById(R.id.draweeView);
        mTextTitle = (TextView) view.findViewById(R.id.text_title);
        mTextName = (TextView) view.findViewById(R.id.text_name);
        mTextDate = (TextView) view.findViewById(R.id.text_date);
        mTextContent = (TextView) view.findViewById(R.id.text_content);
        mTextComment = (TextView) view.findViewById(R.id.tv_comment_num);

        webView = (ProgressWebView) view.findViewById(R.id.browser_webview);

        webView.setWebViewClient(new STWebViewClient());
        mLayoutContent = (LinearLayout) view.findViewById(R.id.layout_content);
        mCollect = (IconTextView) view.findViewById(R.id.it_collect);
        mFav = (IconTextView) view.findViewById(R.id.it_fav);
        mComment = (IconTextView) view.findViewById(R.id.it_comment);
        multiImageView = (MultiImageView) view.findViewById(R.id.multiImage);
        mLayoutComment = (RelativeLayout) view.findViewById(R.id.rl_comment_list);

        // The toggle updates the UI before calling collect(). When isCollection is 0, the icon
        // turns selected, the count goes up, collect is sent with 0, and the flag flips to 1. The
        // next tap reverses all of this and sends 1.
        mCollect.setOnItemClickListener(new IconTextView.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // Taps before the detail has loaded do nothing.
                if (info != null){
                    if (info.isCollection == 0) {
                        mCollect.setIcon(ContextCompat.getDrawable(ShortCutDetailActivity.this, R.mipmap.collection_sel));
                        mCollect.plusOne();
                        collect(getId(), 3, 0);
                        info.isCollection = 1;

                    } else {
                        mCollect.setIcon(ContextCompat.getDrawable(ShortCutDetailActivity.this, R.mipmap.collection_nor));
                        mCollect.minusOne();
                        collect(getId(), 3, 1);
                        info.isCollection = 0;
                    }
                }
            }
        });
        // A like is one-way. The button is disabled after the first tap, so support is sent once
        // per screen. setHeaderData also disables it when the report is already liked.
        mFav.setOnItemClickListener(new IconTextView.OnItemClickListener() {
            @Override
            public void onItemClick() {
                mFav.setIcon(ContextCompat.getDrawable(ShortCutDetailActivity.this, R.mipmap.fabulous_sel));
                mFav.setEnabled(false);
                mFav.plusOne();
                support(getId(), 3, 1);
            }
        });
        mLayoutComment.setOnClickListener(onClickListener);
        mComment.setOnClickListener(onClickListener);
        return view;
    }

    @Override
    public void postComment(String content) {
    }

    /**
     * One listener serves two views and tells them apart by id. The comment icon toggles the
     * comment box, and the comment-count row opens the full comment list for type 3 and this
     * report's id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.it_comment:
                    mCommentBox.toggleCommentBox("0", null, false);
                    break;
                case R.id.rl_comment_list:
                    CommentListActivity.startCommentListActivity(ShortCutDetailActivity.this, 3, id);
                    break;
            }
        }
    };

    @Override
    public void getData() {
        // -1 is both the default and the "no report" marker that the next check uses.
        id = getIntent().getLongExtra("id", -1);
        if (id != -1) {
            mLoadingDialog = DialogUtils.showLoadingDialog(ShortCutDetailActivity.this, mLoadingDialog);
            Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(id));
            HttpRequester.getInstance(ShortCutDetailActivity.this).request("https://app.example/app-fund/volunteer/report/getVolunteerReportDetail", Res137030.class, map, new ResponseListener<Res137030>() {
                @Override
                public void onResponse(Res137030 response) {
                    DialogUtils.dismissLoadingDialog(mLoadingDialog);
                    if (response.code.equals("0")) {
                        // The header is filled before the adapter gets the comment list.
                        // setHeaderData() returns early on null data, and the comment
                        // list is only read when data is present.
                        setHeaderData(response.data);
                        if (response.data != null)
                            mAdapter.setData(response.data.commentList);
                    } else {
                        showToast(response.message);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    DialogUtils.dismissLoadingDialog(mLoadingDialog);
                    showToast(R.string.get_data_fail);
                }
            });
        }
    }

    @Override
    public long getId() {
        return id;
    }

    /**
     * Returns -1 until the detail has loaded.
     */
    @Override
    public long getTeamId() {
        return info == null ? -1 : info.teamId;
    }

    @Override
    public int getType() {
        // Matches the type code 3 passed to collect, support and CommentListActivity in this
        // class.
        return 3;
    }

    @Override
    public ShareBoard setShareInfo(ShareBoard mShareBoard) {
        // Returns null, and no share board, while the report is not loaded. The board takes its
        // link, title, logo and summary from the loaded report.
        VolunteerTaskForwardInfo info = new VolunteerTaskForwardInfo();
        if (this.info == null) return null;
        info.taskForwardUrl = this.info.forwardUrl;
        info.contentType = 1;
        info.taskForwardTitle = this.info.title;
        info.taskForwardLogo = this.info.logoImage;
        info.taskForwardSummary = this.info.forwardInfo;
        info.forwardType = 5;
        mShareBoard = new ShareBoard(this, false);
        mShareBoard.setData(info);
        return mShareBoard;
    }

    @Override
    public String[] menu() {
        // No menu until the report is loaded. After that, the delete variant appears only when
        // canDelete is 1.
        if (info == null)
            return null;
        else
            return info.canDelete == 1 ? getResources().getStringArray(R.array.topic_menu_delete) : getResources().getStringArray(R.array.topic_menu);
    }

    @Override
    public void addCommentNum() {
        // Updates the count locally without a server call, and keeps the icon count and the header
        // count text in step. For example, a count of 4 becomes 5 in both places.
        info.commentCount++;
        mComment.plusOne();
        mTextComment.setText(String.valueOf(info.commentCount));
    }

    /**
     * Ignores null data, so a response without data leaves the previous state and a null info in
     * place.
     */
    private void setHeaderData(Res137030.VolunteerReportInfoNew info) {
        if (info == null)
            return;
        this.info = info;
        draweeView.setImageURI(info.teamLogoImage);
        mTextTitle.setText(info.title);
        mTextName.setText(info.teamName);
        mTextDate.setText(info.publishTime);
        // A contentType of 1 loads contentUrl into the web view and hides the text layout. Any
        // other value shows the text and image grid and hides the web view.
        if (info.contentType == 1) {
            mLayoutContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(info.contentUrl);
        } else {
            mLayoutContent.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            mTextContent.setText(info.content);
            multiImageView.setImageUrls(this, info.contentImageList);
        }
        // The counts are set from the response as plain numbers. The click handlers then adjust
        // them with plusOne and minusOne.
        mFav.setText(String.valueOf(info.favorCount));
        mCollect.setText(String.valueOf(info.collectionCount));
        mComment.setText(String.valueOf(info.commentCount));
        mTextComment.setText(String.valueOf(info.commentCount));
        // A favorStatus of 1 means the user already liked the report. The selected icon and the
        // disabled button match the state the like handler leaves behind.
        if (info.favorStatus == 1) {
            mFav.setIcon(ContextCompat.getDrawable(this, R.mipmap.fabulous_sel));
            mFav.setEnabled(false);
        }
        if (info.isCollection == 1) {
            mCollect.setIcon(ContextCompat.getDrawable(this, R.mipmap.collection_sel));
        }
        // Tapping the header opens the team's news screen for the loaded report's teamId.
        mLayoutHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamNewsActivity.startTeamNewsActivity(ShortCutDetailActivity.this, info.teamId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any share board that is still open when the user returns to this screen.
        if (shareBoard != null) {
            shareBoard.dismissShareBoard();
        }
    }

    class STWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL that contains "http" anywhere, not only as a prefix, is opened in
            // BrowserActivity along with the report's share info. Returning true keeps the web
            // view from loading it itself. Other URLs return false and load in place.
            if (url.indexOf("http") != -1) {
                view.stopLoading();
                Intent intent = new Intent(ShortCutDetailActivity.this, BrowserActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("forwardInfo", info.forwardInfo);
                intent.putExtra("forwardTitle", info.title);
                intent.putExtra("forwardLogo", info.logoImage);
                startActivity(intent);
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Reject pages whose certificate cannot be validated
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // On a load error, the web view's back history is cleared.
            view.clearHistory();
        }
    }

    /**
     * Passes only the report id, which is the only extra that getData reads.
     */
    public static void startShortCutDetailActivity(Activity context, long id) {
        Intent intent = new Intent(context, ShortCutDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Passes the item's id under "id", the item itself under "dara" and the type under "status".
     */
    public static void startShortCutDetailActivity(Activity context, Res137032.VolunteerReportInfoNew rvni, int type) {
        Intent intent = new Intent(context, ShortCutDetailActivity.class);
        intent.putExtra("id", rvni.id);
        intent.putExtra("dara", rvni);
        intent.putExtra("status", type);
        context.startActivity(intent);
    }
}
