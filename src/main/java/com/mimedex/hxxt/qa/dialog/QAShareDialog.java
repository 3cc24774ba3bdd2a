/*
 * A share board that sends content to the social platform picked by the user through the Umeng
 * ShareAction API. Clicking a platform view dismisses the board and calls performShare.
 * performShare uses a bare image when shareImageUrl is set, a web link built from QAEndShareInfo
 * otherwise, and a toast when neither is present. umShareListener shows a loading dialog when
 * sharing starts and dismisses it on result, error or cancel; dismissShareBoard lets the host
 * close it as well. The loading dialog is held in the shared dialog field.
 */
package com.mimedex.hxxt.qa.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.QAEndShareInfo;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.dialog.BaseDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享邀请码dialog
 */
public class QAShareDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.text_invite)
    TextView mTextCode;

    /**
     * Holds the loading dialog that umShareListener and dismissShareBoard open and close.
     */
    Dialog dialog;
    /**
     * Source of the link, title, description and thumbnail, used only when no share image URL is
     * set.
     */
    private QAEndShareInfo info;
    private String shareImageUrl;
    private String icon;
    private String subTitle;
    private String title;
    private String url;

    public QAShareDialog(Context context) {
        super(context);
        initView(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_qa_share;
    }

    private void initView(Context context) {
        // Each of these four views routes its clicks to onClick below.
        findViewById(R.id.wechat).setOnClickListener(this);
        findViewById(R.id.wechat_circle).setOnClickListener(this);
        findViewById(R.id.qq).setOnClickListener(this);
        findViewById(R.id.qzone).setOnClickListener(this);
    }


    public void setCode(String code) {
        mTextCode.setText(code);
    }

    public QAEndShareInfo getInfo() {
        return info;
    }

    public void setInfo(QAEndShareInfo info) {
        this.info=info;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The board closes on every click, before the switch runs, so it also closes for ids that
        // match no case.
        dismiss();
        switch (id) {
            case R.id.message:
                performShare(SHARE_MEDIA.SMS);
                break;
            case R.id.qq:
                performShare(SHARE_MEDIA.QQ);
                break;
            case R.id.qzone:
                performShare(SHARE_MEDIA.QZONE);
                break;
            case R.id.sina:
                performShare(SHARE_MEDIA.SINA);
                break;
            case R.id.wechat:
                performShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.wechat_circle:
                performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }
    }

    /**
     * The casts to Activity require the dialog to be built with an Activity context; any other
     * Context type throws a ClassCastException as soon as a share starts.
     */
    private void performShare(SHARE_MEDIA type) {
        DialogUtils.hideKeyboard(mContext,null);
        // An image URL takes priority. If both it and info are set, only the image is shared and
        // info is ignored.
        if (!TextUtils.isEmpty(getShareImageUrl())) {
            UMImage uMImage = new UMImage(mContext, getShareImageUrl());
            new ShareAction((Activity) mContext).setPlatform(type)
                    .withMedia(uMImage)
                    .setCallback(umShareListener)
                    .share();
        }else if(info!=null){
            // The web share uses info.url as the link, info.icon as the thumbnail image, and
            // info.title and info.subTitle as the title and description.
            UMImage uMImage = new UMImage(mContext, info.icon);
            UMWeb web = new UMWeb(info.url);
            web.setTitle(info.title);
            web.setDescription(info.subTitle);
            web.setThumb(uMImage);
            new ShareAction((Activity) mContext).setPlatform(type)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        }else{
            DialogUtils.showToast(mContext,"");
        }

    }
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // The previous loading dialog is passed in and the returned one is stored, so the
            // other callbacks dismiss the same instance.
            dialog = DialogUtils.showLoading(mContext,
                    dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.log("platform"+share_media);
            // Results reported for WEIXIN_FAVORITE get no toast; every other platform shows one.
            // All results dismiss the loading dialog.
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
            } else {
                Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
            }
            DialogUtils.dismissLoading(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
            // The throwable is checked for null before it is logged, so a null error still gets
            // the toast and the dismissal.
            if(throwable !=null)
                LogUtils.log("throw:"+throwable.getMessage());
            DialogUtils.dismissLoading(dialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // A cancel only dismisses the loading dialog and shows no toast.
            DialogUtils.dismissLoading(dialog);
        }
    };

    public void dismissShareBoard() {
        DialogUtils.dismissLoading(dialog);
    }
}
