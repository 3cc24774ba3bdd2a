/*
 * Shows a review-passed screen: a fixed status message, the text passed in under "projectContent",
 * a fixed button label and four share rows. The annotated views are bound first. The share rows
 * are then found in the same inflated view and routed through onClick to shareMethod, each with a
 * share platform. Page start and end are reported to the analytics agent on resume and pause.
 */
package com.mimedex.hxxt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PassAllFragment extends BaseListFragment implements View.OnClickListener {
    /**
     * Root of the inflated layout; initView looks up the share rows in it, so it must be set
     * first.
     */
    private View panterView;
    /**
     * Share rows found by id in initView rather than through annotations.
     */
    private LinearLayout mLinearQzone, mLinearQQ, mLinearWechat, mLinearFriend;

    @BindView(R.id.text_status)
    TextView mTextStatus;
    @BindView(R.id.text_reason)
    TextView mTextTips;
    @BindView(R.id.button_commit)
    Button mBtnCommit;

    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }


        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            LogUtils.debug("platform" + platform);

            if (!platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                LogUtils.debug("throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PassAllFragment"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PassAllFragment");
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {

        panterView = inflater.inflate(R.layout.fragment_pass_all, null);
        ButterKnife.bind(this, panterView);

        // The status and button texts are fixed strings; only the reason text depends on the
        // arguments.
        mTextStatus.setText(getResources().getString(R.string.see_apply_review_ok));

        // Expects an arguments bundle; if "projectContent" is missing, getString returns null and
        // the reason text shows empty.
        Bundle bundle = getArguments();
        mTextTips.setText(bundle.getString("projectContent"));
        mBtnCommit.setText(getResources().getString(R.string.see_apply_review_btn_text));

        // Runs after panterView is assigned, because initView searches it.
        initView();

        return panterView;
    }

    public void initView() {

        mLinearQQ = (LinearLayout) panterView.findViewById(R.id.linear_qq);
        mLinearQQ.setOnClickListener(this);
        mLinearQzone = (LinearLayout) panterView.findViewById(R.id.linear_qzone);
        mLinearQzone.setOnClickListener(this);
        mLinearFriend = (LinearLayout) panterView.findViewById(R.id.linear_friend);
        mLinearFriend.setOnClickListener(this);
        mLinearWechat = (LinearLayout) panterView.findViewById(R.id.linear_wechat);
        mLinearWechat.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Maps each row to a platform: the friend row to WEIXIN, the wechat row to WEIXIN_CIRCLE,
        // the qq row to QQ and the qzone row to QZONE; any other id is ignored.
        switch (v.getId()) {
            case R.id.linear_friend:
                shareMethod(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.linear_qq:
                shareMethod(SHARE_MEDIA.QQ);
                break;
            case R.id.linear_qzone:
                shareMethod(SHARE_MEDIA.QZONE);
                break;
            case R.id.linear_wechat:
                shareMethod(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }

    }

    public void shareMethod(SHARE_MEDIA share_media){
    }

}
