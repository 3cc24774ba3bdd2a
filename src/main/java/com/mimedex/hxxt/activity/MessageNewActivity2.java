package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res130024;
import com.mimedex.hxxt.easeui.MessageItem;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * desc:消息(新的消息页面框架)
 */


public class MessageNewActivity2 extends ToolBarActivity {

    /**
     * Group list from the last successful response; null until then, and replaced wholesale on
     * each success.
     */
    private List<MessageItem> mDatas;
    private ImageView tvSysMsgIcon;
    private TextView tvSysMsgTitle;
    private TextView tvSysMsgSubTitle;
    private TextView tvSysMsgTime;
    private TextView unreadSysMsgNumber;
    private RelativeLayout rlSys;
    private TextView tvAssMsgTitle;
    private TextView tvAssMsgSubTitle;
    private RelativeLayout rlAss;
    // 救助消息
    private ImageView tvAssMsgIcon;
    private TextView tvAssMsgTime;
    private TextView unreadAssMsgNumber;
    // 义工
    private ImageView tvVolMsgIcon;
    private TextView tvVolMsgTitle;
    private TextView tvVolMsgSubTitle;
    private RelativeLayout rlVol;
    private TextView tvVolMsgTime;
    private TextView unreadVolMsgNumber;
    // 团队
    private ImageView tvTeamMsgIcon;
    private TextView tvTeamMsgTitle;
    private TextView tvTeamMsgSubTitle;
    private TextView tvTeamMsgTime;
    private TextView unreadTeamMsgNumber;
    private RelativeLayout rlTeam;

    // 团队消息
    private ImageView tvTeamNewsMsgIcon;
    private TextView tvTeamNewsMsgTitle;
    private TextView tvTeamNewsMsgSubTitle;
    private TextView tvTeamNewsMsgTime;
    private TextView unreadTeamNewsMsgNumber;
    private RelativeLayout rlTeamNews;

    private ImageView tvReviveNewsMsgIcon;
    private TextView tvReviveNewsMsgTitle;
    private TextView tvReviveNewsMsgSubTitle;
    private TextView tvReviveNewsMsgTime;
    private TextView unreadReviveNewsMsgNumber;
    private RelativeLayout rlReviveNews;


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // The toolbar layout is inflated into the toolbar itself, so bar_back and text_title are
        // looked up from it and not from the content view.
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView textView = (TextView) toolbar.findViewById(R.id.text_title);
        textView.setText(getString(R.string.title_message));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageNewActivity2.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message2;
    }

    /**
     * Loads a fixed icon into each row; the title views are bound but never changed here.
     */
    private void initView() {
        // Icon
        Glide.with(this).load(R.mipmap.msg_sys).into(tvSysMsgIcon);
        Glide.with(this).load(R.mipmap.assistance_news).into(tvAssMsgIcon);
        Glide.with(this).load(R.mipmap.volunteer_news).into(tvVolMsgIcon);
        Glide.with(this).load(R.mipmap.team_news).into(tvTeamMsgIcon);
        Glide.with(this).load(R.mipmap.msg_team_news).into(tvTeamNewsMsgIcon);
        Glide.with(this).load(R.mipmap.icon_answer).into(tvReviveNewsMsgIcon);

    }

    /**
     * Rows are matched by item.type (4 system, 1 assistance, 3 volunteer, 10 team, 11 team news,
     * 17 revive); items with any other type are ignored, and a repeated type overwrites the
     * earlier one, so the last item of a type wins. Rows with no matching item keep whatever the
     * layout showed.
     */
    private void updateUi() {
        if (mDatas != null) {
            int size = mDatas.size();
            for (int i = 0; i < size; i++) {
                MessageItem item = mDatas.get(i);
                if (item.type == 4) {
                    tvSysMsgSubTitle.setText(item.subTitle);
                    tvSysMsgTime.setText(item.time);
                    // The marker is shown when unreadCount is 0 and hidden otherwise, so an item
                    // with 3 unread hides it. Every row below follows the same rule; change them
                    // together.
                    unreadSysMsgNumber.setVisibility(item.unreadCount == 0 ? View.VISIBLE : View.GONE);
                } else if (item.type == 1) {
                    tvAssMsgSubTitle.setText(item.subTitle);
                    tvAssMsgTime.setText(item.time);
                    unreadAssMsgNumber.setVisibility(item.unreadCount == 0 ? View.VISIBLE : View.GONE);
                } else if (item.type == 3) {
                    tvVolMsgSubTitle.setText(item.subTitle);
                    tvVolMsgTime.setText(item.time);
                    unreadVolMsgNumber.setVisibility(item.unreadCount == 0 ? View.VISIBLE : View.GONE);
                } else if (item.type == 10) {
                    tvTeamMsgSubTitle.setText(item.subTitle);
                    tvTeamMsgTime.setText(item.time);
                    unreadTeamMsgNumber.setVisibility(item.unreadCount == 0 ? View.VISIBLE : View.GONE);
                //团队消息
                }else if (item.type == 11) {
                    tvTeamNewsMsgSubTitle.setText(item.subTitle);
                    tvTeamNewsMsgTime.setText(item.time);
                    unreadTeamNewsMsgNumber.setVisibility(item.unreadCount == 0 ? View.VISIBLE : View.GONE);
                }else if (item.type == 17) {
                    tvReviveNewsMsgSubTitle.setText(item.subTitle);
                    tvReviveNewsMsgTime.setText(item.time);
                    unreadReviveNewsMsgNumber.setVisibility(item.unreadCount == 0 ? View.VISIBLE : View.GONE);
                }

            }
        }
    }

    @Override
    public void prepareContentData() {
        // Runs the network request that fills the rows; the views it writes to must already be
        // bound by prepareContentView.
        getMsgNewsList();
    }

    /**
     * Each row id opens its own screen; an id added here also needs a case below and a listener in
     * the view binding.
     */
    @OnClick({R.id.rlSys, R.id.rlAss, R.id.rlVol, R.id.rlTeam,R.id.rlTeamNews,R.id.rlReviveNews})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // 系统通知
            case R.id.rlSys:
                intent.setClass(this, SystemMsgActivity.class);
                startActivity(intent);
                break;
            // 救助消息
            case R.id.rlAss:
                intent.setClass(this, AssistanceMsgActivity.class);
                startActivity(intent);
                break;
            // 义工消息
            case R.id.rlVol:
                intent.setClass(this, VolunteerMsgActivity.class);
                startActivity(intent);
                break;
            case R.id.rlTeam:
                intent.setClass(this, TeamMsgActivity.class);
                startActivity(intent);
                break;
            case R.id.rlTeamNews:
                intent.setClass(this, TeamNewsMsgActivity.class);
                startActivity(intent);
                break;
            case R.id.rlReviveNews:
                intent.setClass(this, ReviveCardMsgActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getMsgNewsList() {
        // The dialog is stored so both callbacks can dismiss it; every path through the listener
        // must dismiss it or it stays on screen.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        String url = "https://fund.example/app-fund/message/getMessageGroupList";
        HttpRequester.getInstance().request(url, Res130024.class, null, new ResponseListener<Res130024>() {
            @Override
            public void onResponse(Res130024 response) {
                DialogUtils.dismissDialog(mLoadingDialog);
                // Only code "0" counts as success; anything else leaves mDatas and the rows
                // unchanged and shows the server's message.
                if ("0".equals(response.code)) {
                    // A null data list is accepted here; updateUi then does nothing.
                    mDatas = response.data;
                    updateUi();
                } else {
                    DialogUtils.showMessage(MessageNewActivity2.this, response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
                // A transport failure keeps any earlier data and only shows a toast.
                showToast(R.string.request_fail);
            }
        });
    }

    /**
     * Looks up every row view before initView loads the icons into them, so initView must stay
     * last.
     */
    @Override
    public void prepareContentView() {
        tvSysMsgIcon = (ImageView) findViewById(R.id.tvSysMsgIcon);
        tvSysMsgTitle = (TextView) findViewById(R.id.tvSysMsgTitle);
        tvSysMsgSubTitle = (TextView) findViewById(R.id.tvSysMsgSubTitle);
        tvSysMsgTime = (TextView) findViewById(R.id.tvSysMsgTime);
        unreadSysMsgNumber = (TextView) findViewById(R.id.unread_sys_msg_number);

        tvAssMsgIcon = (ImageView) findViewById(R.id.tvAssMsgIcon);
        tvAssMsgTitle = (TextView) findViewById(R.id.tvAssMsgTitle);
        tvAssMsgSubTitle = (TextView) findViewById(R.id.tvAssMsgSubTitle);
        tvAssMsgTime = (TextView) findViewById(R.id.tvAssMsgTime);
        unreadAssMsgNumber = (TextView) findViewById(R.id.unread_ass_msg_number);

        tvVolMsgIcon = (ImageView) findViewById(R.id.tvVolMsgIcon);
        tvVolMsgTitle = (TextView) findViewById(R.id.tvVolMsgTitle);
        tvVolMsgSubTitle = (TextView) findViewById(R.id.tvVolMsgSubTitle);
        tvVolMsgTime = (TextView) findViewById(R.id.tvVolMsgTime);
        unreadVolMsgNumber = (TextView) findViewById(R.id.unread_vol_msg_number);

        tvTeamMsgIcon = (ImageView) findViewById(R.id.tvTeamMsgIcon);
        tvTeamMsgTitle = (TextView) findViewById(R.id.tvTeamMsgTitle);
        tvTeamMsgSubTitle = (TextView) findViewById(R.id.tvTeamMsgSubTitle);
        tvTeamMsgTime = (TextView) findViewById(R.id.tvTeamMsgTime);
        unreadTeamMsgNumber = (TextView) findViewById(R.id.unread_team_msg_number);

        tvTeamNewsMsgIcon = (ImageView) findViewById(R.id.tvTeamNewsMsgIcon);
        tvTeamNewsMsgTitle = (TextView) findViewById(R.id.tvTeamNewsMsgTitle);
        tvTeamNewsMsgSubTitle = (TextView) findViewById(R.id.tvTeamNewsMsgSubTitle);
        tvTeamNewsMsgTime = (TextView) findViewById(R.id.tvTeamNewsMsgTime);
        unreadTeamNewsMsgNumber = (TextView) findViewById(R.id.unread_team_news_msg_number);

        tvReviveNewsMsgIcon = (ImageView) findViewById(R.id.tvReviveNewsMsgIcon);
        tvReviveNewsMsgTitle = (TextView) findViewById(R.id.tvReviveNewsMsgTitle);
        tvReviveNewsMsgSubTitle = (TextView) findViewById(R.id.tvReviveNewsMsgSubTitle);
        tvReviveNewsMsgTime = (TextView) findViewById(R.id.tvReviveNewsMsgTime);
        unreadReviveNewsMsgNumber = (TextView) findViewById(R.id.unread_revive_news_msg_number);

        rlSys = (RelativeLayout) findViewById(R.id.rlSys);
        rlAss = (RelativeLayout) findViewById(R.id.rlAss);
        rlVol = (RelativeLayout) findViewById(R.id.rlVol);
        rlTeam = (RelativeLayout) findViewById(R.id.rlTeam);
        rlTeamNews = (RelativeLayout) findViewById(R.id.rlTeamNews);
        rlReviveNews = (RelativeLayout) findViewById(R.id.rlReviveNews);
        initView();
    }

}
