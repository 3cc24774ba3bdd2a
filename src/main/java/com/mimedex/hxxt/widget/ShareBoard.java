package com.mimedex.hxxt.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTaskForwardInfo;
import com.mimedex.hxxt.bean.req.Req136010;
import com.mimedex.hxxt.bean.req.Req138005;
import com.mimedex.hxxt.bean.req.Req139009;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareBoard extends Dialog implements View.OnClickListener{
    Dialog dialog;
    private boolean statistical = true;//上传转发统计信息
    private boolean isTeamShare = false;//是否是小队转发
    private long teamId;//志愿者小队ID
    private final Context mContext;

    public ShareBoard(Context context) {
        super(context, R.style.bottomDialog);
        mContext = context;
        setContentView(R.layout.share_board);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationEffect);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(context);
    }

    public ShareBoard(Context context, boolean statistical) {
        this(context);
        this.statistical = statistical;
    }

    private void initView(Context context) {
        findViewById(R.id.wechat).setOnClickListener(this);
        findViewById(R.id.wechat_circle).setOnClickListener(this);
        findViewById(R.id.qq).setOnClickListener(this);
        findViewById(R.id.qzone).setOnClickListener(this);
        findViewById(R.id.message).setOnClickListener(this);
        findViewById(R.id.sina).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        dismiss();
        if(i == R.id.wechat){
            performShare(SHARE_MEDIA.WEIXIN);
        }else if(i == R.id.wechat_circle){
            performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
        }else if(i == R.id.qq){
            performShare(SHARE_MEDIA.QQ);
        }else if(i == R.id.qzone){
            performShare(SHARE_MEDIA.QZONE);
        }else if(i == R.id.sina){
            performShare(SHARE_MEDIA.SINA);
        }else if(i == R.id.message){
            performShare(SHARE_MEDIA.SMS);
        }
    }

    private void performShare(SHARE_MEDIA platform) {
        DialogUtils.hideSoftInput(mContext, (View) null);
        if (info == null) {
            try {
                throw new Exception("share content is null\uff0c please set shareInfos first");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if(info.contentType == 1) {
                if ((TextUtils.isEmpty(info.taskForwardLogo) && info.taskForwardLogoId == 0) || TextUtils.isEmpty(info.taskForwardUrl)) {
                    DialogUtils.showToast(mContext, "");
                } else {
                    UMImage shareImage;
                    if (!TextUtils.isEmpty(info.taskForwardLogo)) {
                        shareImage = new UMImage(mContext, info.taskForwardLogo);
                    } else {
                        shareImage = new UMImage(mContext, info.taskForwardLogoId);
                    }
                    UMWeb web = new UMWeb(info.taskForwardUrl);
                    web.setTitle(info.taskForwardTitle);
                    web.setDescription(info.taskForwardSummary);  //描述
                    web.setThumb(shareImage);
                    new ShareAction((Activity) mContext)
                            .setPlatform(platform)
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .share();
                    postForward(platform);
                }
            } else if(info.contentType == 2) {
                if(!TextUtils.isEmpty(info.taskForwardUrl)){
                    UMImage shareImage = new UMImage(mContext, info.taskForwardUrl);
                    shareImage.setTitle(info.taskForwardTitle);
                    new ShareAction((Activity) mContext)
                            .setPlatform(platform)
                            .withMedia(shareImage)
                            .setCallback(umShareListener)
                            .share();
                    postForward(platform);
                }else{
                    DialogUtils.showToast(mContext, "");
                }
            } else if(info.contentType == 3) {
                if(info.qrFile != null){
                    UMImage shareImage = new UMImage(mContext, info.qrFile);
                    new ShareAction((Activity) mContext)
                            .setPlatform(platform)
                            .withMedia(shareImage)
                            .withText("")
                            .setCallback(umShareListener)
                            .share();
                    postForward(platform);
                }
            } else if(info.contentType == 4) {
                if(!TextUtils.isEmpty(info.taskForwardLogo)){
                    UMImage shareImage = new UMImage(mContext, info.taskForwardLogo);
                    new ShareAction((Activity) mContext)
                            .setPlatform(platform)
                            .withMedia(shareImage)
                            .setCallback(umShareListener)
                            .share();
                    postForward(platform);
                }else{
                    DialogUtils.showToast(mContext, "");
                }
            }
        }
    }

    public void dismissShareBoard() {
        DialogUtils.dismissDialog(dialog);
    }

    private VolunteerTaskForwardInfo info;
    public void setData(VolunteerTaskForwardInfo info){
        this.info = info;
    }
    public VolunteerTaskForwardInfo getData(){
        return info;
    }

    public void setData(long teamId, VolunteerTaskForwardInfo info){
        this.teamId = teamId;
        this.info = info;
    }

    private void postForwardData(final SHARE_MEDIA platform){
        if(statistical && AppConfig.isLogin(mContext)){
            Req136010 req = new Req136010();
            req.id = info.id;
            req.forwardTarget = getForwardTargetId(platform);
            HttpRequester.getInstance(mContext).post("https://service.example/app-fund/volunteer/forwardTask", req, BaseResponse.class, new ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((BaseResponse) response);
                }

                public void handleResponse(BaseResponse response) {
                    LogUtils.print("==  " + response.code);
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
    }

    private void postActiveData(final SHARE_MEDIA platform){
        Req136010 req = new Req136010();
        req.id = info.id;
        req.forwardTarget = getForwardTargetId(platform);
        HttpRequester.getInstance(mContext).post("https://service.example/app-fund/volunteer/addProjectForwardNum", req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseResponse) response);
            }

            public void handleResponse(BaseResponse response) {
                LogUtils.print("==  " + response.code);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void postForward(final SHARE_MEDIA platform){
        Req139009 req = new Req139009();
        req.id = info.id;
        req.forwardTarget = getForwardTargetId(platform);
        if(info.forwardType != -1){
            req.type = info.forwardType;
            HttpRequester.getInstance(mContext).post("https://service.example/app-fund/volunteer/executeForward", req, BaseResponse.class, new ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((BaseResponse) response);
                }

                public void handleResponse(BaseResponse response) {
                    LogUtils.print("==  " + response.code);
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            if (isTeamShare) {
                Req138005 req1 = new Req138005();
                req1.teamId = teamId;
                HttpRequester.getInstance(mContext).post("https://service.example/app-fund/volunteer/team/share", req1, BaseResponse.class, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    public void handleResponse(BaseResponse response) {
                        LogUtils.printTagged("lynet" ,"==  " + response.code);
                        isTeamShare = false;
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
            }
        }
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            dialog = DialogUtils.showProgressDialog(mContext, dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.print("platform" + platform);
            if(!platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
            }
            DialogUtils.dismissDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext,"",Toast.LENGTH_SHORT).show();
            if(t!=null){
                LogUtils.print( "throw:" + t.getMessage());
            }
            DialogUtils.dismissDialog(dialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            DialogUtils.dismissDialog(dialog);
        }
    };

    public void setIsTeamShare(boolean isTeamShare){
        this.isTeamShare = isTeamShare;
    }

    private int getForwardTargetId(final SHARE_MEDIA platform) {
        int forwardTarget = 5;
        if("QZONE".equals(platform.name()) || "QQ".equals(platform.name())){//QQ好友-QQ空间
            forwardTarget = 1;
        } else if ("WEIXIN".equals(platform.name()) || "WEIXIN_CIRCLE".equals(platform.name())){//微信
            forwardTarget = 2;
        } else if ("SINA".equals(platform.name())){//微博
            forwardTarget = 3;
        }
        return forwardTarget;
    }
}
