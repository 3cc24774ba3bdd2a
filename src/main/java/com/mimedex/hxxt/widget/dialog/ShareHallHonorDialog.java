/*
 * Shows one medal (name, holder count, gain time, condition, star rating and icon) and, depending
 * on its grant flag, offers either a row of share targets or a button that opens the medal's
 * project. setMedalInfo fills the views and chooses which controls are visible. A share tap goes
 * through performShare, which builds a web link with the medal's logo as thumbnail and hands it to
 * ShareAction for the chosen platform. The shared umShareListener closes the dialog on start,
 * result, error and cancel. setMedalType must be called before setMedalInfo, because the type is
 * read only while visibility is set up.
 */
package com.mimedex.hxxt.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Req139002;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.NativeActiveActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHallHonorDialog extends BaseDialog {

    @BindView(R.id.tvMedalTime)
    TextView tvMedalTime;
    @BindView(R.id.tvMedalCondition)
    TextView tvMedalCondition;
    @BindView(R.id.ivShareWeiXin)
    ImageView ivShareWeiXin;
    @BindView(R.id.ivShareWeiXinFriend)
    ImageView ivShareWeiXinFriend;
    @BindView(R.id.ivShareQQ)
    ImageView ivShareQQ;
    @BindView(R.id.ivShareQQZone)
    ImageView ivShareQQZone;
    @BindView(R.id.ivShareSina)
    ImageView ivShareSina;
    @BindView(R.id.ivHallHonor)
    SimpleDraweeView ivHallHonor;
    @BindView(R.id.llStartContainer)
    LinearLayout llStartContainer;
    @BindView(R.id.btnMedalFinish)
    Button btnMedalFinish;
    @BindView(R.id.llMedalShare)
    LinearLayout llMedalShare;
    @BindView(R.id.tvMedalName)
    TextView tvMedalName;
    @BindView(R.id.tvMedalNum)
    TextView tvMedalNum;
    @BindView(R.id.view)
    View view;
    /**
     * Stays null until setMedalInfo receives a non-null value; a later null argument leaves the
     * previous medal in place. Sharing and the finish button both do nothing while it is null.
     */
    private Req139002.MedalInfo medalInfo;//勋章信息
    /**
     * Read only inside initView, where the value 1 hides the finish button whatever the grant
     * state.
     */
    private int medalType;


    public ShareHallHonorDialog(Context context) {
        super(context);
    }

    /**
     * Loads the medal icon by URI, and is skipped if the image view has not been bound.
     */
    public void setTypeIcon(String icon) {
        if (ivHallHonor != null) {
            ivHallHonor.setImageURI(icon);
        }
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_hall_honor_dialog;
    }


    /**
     * Single handler for the five share icons and the finish button, dispatched by view id; each
     * share icon maps to one SHARE_MEDIA platform, for example ivShareWeiXinFriend to
     * WEIXIN_CIRCLE.
     */
    @OnClick({R.id.btnMedalFinish, R.id.ivShareWeiXinFriend, R.id.ivShareWeiXin, R.id.ivShareSina, R.id.ivShareQQZone, R.id.ivShareQQ})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.ivShareQQ:
                performShare(SHARE_MEDIA.QQ);
                break;
            case R.id.ivShareQQZone:
                performShare(SHARE_MEDIA.QZONE);
                break;
            case R.id.ivShareSina:
                performShare(SHARE_MEDIA.SINA);
                break;
            case R.id.ivShareWeiXin:
                performShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ivShareWeiXinFriend:
                performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.btnMedalFinish:
                if (medalInfo != null) {
                    // Opens the medal's project screen; the cast requires the dialog's context to
                    // be an Activity, and the dialog is not dismissed here.
                    NativeActiveActivity.startNativeActiveActivity((Activity) mContext, medalInfo.projectId, false);
                }
                break;
        }
    }

    private void performShare(SHARE_MEDIA shareMedia) {
        // Hides the soft keyboard before the platform's share screen takes over.
        DialogUtils.hideKeyboard(mContext, null);
        if (medalInfo == null) {
            // Without medal data the exception is created only to print a stack trace; nothing is
            // shared and the dialog stays open.
            try {
                throw new Exception("share content is null， please set shareInfos first");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (medalInfo != null) {
                // All three fields must be non-empty, since the logo becomes the thumbnail, the
                // URL the link target and the name part of the title; if any is missing only a
                // toast is shown.
                if (TextUtils.isEmpty(medalInfo.logoImage) || TextUtils.isEmpty(medalInfo.forwardUrl) || TextUtils.isEmpty(medalInfo.name)) {
                    DialogUtils.showToast(mContext, "");
                } else {
                    UMImage image = new UMImage(mContext, medalInfo.logoImage);
                    UMWeb web = new UMWeb(medalInfo.forwardUrl);
                    web.setTitle("哇!我在红心相通获得了" + medalInfo.name);
                    web.setDescription("刷爆公益圈的勋章，你想不想获得？点击进入");
                    web.setThumb(image);

                    // Again requires an Activity context; the outcome arrives through
                    // umShareListener.
                    new ShareAction((Activity) mContext)
                            .setPlatform(shareMedia)
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .share();
                }
            }
        }

    }

    /**
     * Every callback dismisses the dialog, so it closes as soon as sharing starts and stays closed
     * whatever the outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.log("platform" + platform);
            // Compares the platform's enum name, so a result for WEIXIN_FAVORITE skips the toast
            // while every other platform shows it.
            if (!platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
            }
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
            if (t != null) {
                LogUtils.log("throw:" + t.getMessage());
            }
            dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismiss();
        }
    };


    /**
     * 设置勋章信息
     */
    public void setMedalInfo(Req139002.MedalInfo medalInfo) {
        // A null argument is ignored, leaving the views and the stored medal unchanged.
        if (medalInfo != null) {
            this.medalInfo = medalInfo;
            // Visibility is decided before the texts are filled, from the medal's grant flag and
            // the current medalType.
            initView();
            tvMedalName.setText(medalInfo.name);
            tvMedalNum.setText(String.format("", medalInfo.grantCount, "位志愿者已获得"));
            tvMedalTime.setText(medalInfo.gainTime);
            tvMedalCondition.setText(medalInfo.condition);
            // starLevel sets how many star icons are drawn; for example, 3 draws three.
            produceImageViews(medalInfo.starLevel);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // isGrant 0 shows the finish button and the separate view and hides the share row; any
        // other value does the opposite, so isGrant 1 shows only the share row.
        if (medalInfo.isGrant == 0) {
            view.setVisibility(View.VISIBLE);
            btnMedalFinish.setVisibility(View.VISIBLE);
            llMedalShare.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE);
            btnMedalFinish.setVisibility(View.GONE);
            llMedalShare.setVisibility(View.VISIBLE);
        }
        // Runs after the grant check and overrides it: with isGrant 0 and medalType 1, neither the
        // button nor the share row is visible.
        if (1 == medalType) {
            btnMedalFinish.setVisibility(View.GONE);
        }
    }

    /**
     * 动态添加ImageView
     */
    public void produceImageViews(int imageNum) {
        // Clears the stars from an earlier call so repeated calls replace rather than add; a count
        // of 0 or less leaves the container empty.
        llStartContainer.removeAllViews();
        for (int i = 0; i < imageNum; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setImageResource(R.mipmap.star);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Puts 5 dp of spacing after each star, converted to pixels for the current screen
            // density.
            params.rightMargin = (int) DialogUtils.dpToPx(getContext(), 5);
            iv.setLayoutParams(params);
            llStartContainer.addView(iv);
        }
    }
}
