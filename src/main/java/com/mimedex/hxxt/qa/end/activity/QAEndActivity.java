/*
 * Shows the quiz home screen: three tabs of QAListFragment in a NoScrollViewPager, switched only
 * by a radio group, plus the user's revive card count and invite code. On every resume getData
 * asks the server for the home data and writes the card count, invite code and input status into
 * the views and into the QAMessageWrapper singleton. The card count shown in mTextCardNum also
 * serves as the working value: the invite and transfer callbacks parse it, adjust it, and write
 * the result back through setCardNum and the wrapper.
 */
package com.mimedex.hxxt.qa.end.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.QAEndShareInfo;
import com.mimedex.hxxt.bean.res.Res1313034;
import com.mimedex.hxxt.qa.dialog.InputDialog;
import com.mimedex.hxxt.qa.dialog.QAShareDialog;
import com.mimedex.hxxt.qa.end.dialog.TransferDialog;
import com.mimedex.hxxt.qa.end.fragment.QAListFragment;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.NoScrollViewPager;

import java.util.Map;

public class QAEndActivity extends ToolBarActivity {
    @BindView(R.id.text_title) TextView mTextTitle;
    @BindView(R.id.viewPager) NoScrollViewPager mViewPager;
    @BindView(R.id.radio1) RadioButton radioButton1;
    @BindView(R.id.radio2) RadioButton radioButton2;
    @BindView(R.id.radio3) RadioButton radioButton3;
    @BindView(R.id.radioGroup) RadioGroup radioGroup;
    /**
     * Filled once in setupWithViewPager and handed to the adapter, which keeps this same array;
     * slot i is both page i and tab i.
     */
    private Fragment[] fragments = new Fragment[3];
    /**
     * Tab titles, indexed by page position; ChannelPagerAdapter.getPageTitle() reads them, so their order
     * must match the fragments built in setupWithViewPager.
     */
    private final static String[] CHANNELS = new String[]{"进行中", "未开始", "已揭榜"};
    QAEndActivity.ChannelPagerAdapter mPagerAdapter;
    @BindView(R.id.frame_invite) FrameLayout mFrameInvite;
    @BindView(R.id.btn_invite) Button mBtnInvite;
    @BindView(R.id.jj_image) ImageView mImageJJ;
    @BindView(R.id.text_transfer) TextView mTextTransfer;
    private String inviteCode;
    @BindView(R.id.text_invite_code) TextView mTextCodeNum;
    @BindView(R.id.text_card_num) TextView mTextCardNum;
    /**
     * Copied from the server in getData; while it is 1 the invite button shows a toast instead of
     * opening the input dialog. Until the first response arrives it stays 0, so the dialog can
     * open.
     */
    int reviveInputStatus = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qa_end_home;
    }

    @Override
    public void prepareContentView() {
        mTextTitle.setText("答题");
    }

    @Override
    public void prepareContentData() {
        // The pager needs its adapter before the radio listener below starts calling
        // setCurrentItem.
        setupWithViewPager();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId==R.id.radio1){
                    mViewPager.setCurrentItem(0);
                }else if (checkedId==R.id.radio2){
                    mViewPager.setCurrentItem(1);
                }else if (checkedId==R.id.radio3){
                    mViewPager.setCurrentItem(2);
                }
            }
        });
        // Checking the first button fires the listener registered just above, so the first tab and
        // page 0 start out in step.
        radioButton1.setChecked(true);
        initButton();
        mImageJJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QAEndActivity.this, BrowserActivity.class);
                intent.putExtra("URL", "http://www.jj.cn/download/download.php?place=5751");
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the count, code and input status are reloaded
        // after returning from another screen.
        getData();
    }

    @Override
    protected boolean getToolBarVisible() {
        return false;
    }

    public void onRuleClick(View view) {
        Intent intent = new Intent(this, AboutItemActivity.class);
        intent.putExtra("subject", 29);
        intent.putExtra("titleResId", R.string.qa_rule);
        startActivity(intent);
    }

    private void initButton() {
        mFrameInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAEndShareInfo qaEndShareInfo = new QAEndShareInfo();
                qaEndShareInfo.icon = "https://app.example/hxxtdt/static/img/wechat.jpg";
                qaEndShareInfo.title = "快来挑战红心相通公益王者！赢奖金做公益！";
                qaEndShareInfo.subTitle = "在线答题做公益！一起为慢粒白血病患者助力！";
                // The share link carries the invite code currently shown, trimmed, so it reflects
                // the last getData result; before that it uses whatever text the view holds.
                qaEndShareInfo.url = "https://app.example/index?otherInviteCode=" + mTextCodeNum.getText().toString().trim();
                QAShareDialog shareDialog = new QAShareDialog(QAEndActivity.this);
                shareDialog.setCode(mTextCodeNum.getText().toString().trim());
                shareDialog.setInfo(qaEndShareInfo);
                shareDialog.show();
            }
        });
        mBtnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the server-provided status blocks a second entry; a successful entry here
                // does not change reviveInputStatus until the next getData.
                if (reviveInputStatus == 1) {
                    showToast("邀请码只能填写一次");
                } else {
                    InputDialog inputDialog = new InputDialog(QAEndActivity.this);
                    inputDialog.setEnd(1);
                    inputDialog.setCallBack(new InputDialog.InputCallback() {
                        @Override
                        public void onSuccess() {
                            // Reads back the count setCardNum last wrote and adds one card, e.g.
                            // "3.0" becomes 4.0 in both the view and the wrapper.
                            double c = Double.parseDouble(mTextCardNum.getText().toString().trim());
                            setCardNum(c + 1);
                            QAMessageWrapper.getInstance().setReviveNum(c + 1);
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                        }
                    });
                    inputDialog.show();
                }
            }
        });
    }

    private void getData() {
        // No request parameters are sent. A failed request leaves the views and wrapper as they
        // were, because onErrorResponse does nothing.
        HttpRequester.getInstance().request("https://app.example/app-fund/ask/exam/getExamHome", Res1313034.class, (Map) null, new ResponseListener<Res1313034>() {
            @Override
            public void onResponse(Res1313034 response) {
                // Only a response whose code equals "0" and that carries data updates anything.
                if (response.code.equals("0")) {
                    if (response.data != null) {
                        setCardNum(response.data.reviveNum);                //卡数量
                        QAMessageWrapper.getInstance().setReviveNum(response.data.reviveNum);
                        mTextCodeNum.setText(response.data.inviteCode);     //邀请码
                        QAMessageWrapper.getInstance().setInviteCode(response.data.inviteCode);
                        // Stored for the invite button's check above.
                        reviveInputStatus = response.data.reviveInputStatus;
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }


    /**
     * Negative values show as "0.0" and leave the background alone; otherwise the double is
     * printed as is, e.g. 12 shows "12.0" with the red stroke background and 3 shows "3.0".
     */
    private void setCardNum(double num) {
        if (num<0){
            mTextCardNum.setText("0.0");
        }else {
            if (num>=10){
                mTextCardNum.setBackgroundResource(R.drawable.stroke_radius_red);
            }
            mTextCardNum.setText(""+num);
        }
    }

    /**
     * Reached through the binder's debouncing listener on text_transfer, not through a listener
     * set in this class.
     */
    @OnClick({R.id.text_transfer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_transfer: {
                TransferDialog transferDialog = new TransferDialog(this);
                transferDialog.setCallBack(new TransferDialog.TransferCallback() {
                    @Override
                    public void onTransferred(int num) {
                        LogUtils.log("num == > " + num);
                        // Subtracts the number transferred from the shown count, e.g. "5.0" and
                        // num 2 give 3.0; a result below zero is shown as "0.0" but stored in the
                        // wrapper unchanged.
                        double c = Double.parseDouble(mTextCardNum.getText().toString().trim());
                        setCardNum(c - num);
                        QAMessageWrapper.getInstance().setReviveNum(c-num);
                    }
                });
                // The dialog gets the raw displayed text, with its decimal part, as its hint.
                transferDialog.setHintNum(mTextCardNum.getText().toString());
                transferDialog.show();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Page 0 gets status "1", page 1 gets "0" and page 2 gets "2", so the tab order is not the
     * numeric order of the status values; CHANNELS must stay in this page order.
     */
    private void setupWithViewPager() {
        Bundle bundle0 = new Bundle();
        bundle0.putString("status", "1");
        Bundle bundle1 = new Bundle();
        bundle1.putString("status", "0");
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "2");
        fragments[0] = Fragment.instantiate(this, QAListFragment.class.getName(), bundle0);
        fragments[1] = Fragment.instantiate(this, QAListFragment.class.getName(), bundle1);
        fragments[2] = Fragment.instantiate(this, QAListFragment.class.getName(), bundle2);
        mPagerAdapter = new QAEndActivity.ChannelPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(mPagerAdapter);
    }

    class ChannelPagerAdapter extends FragmentPagerAdapter {
        /**
         * Replaced by the activity's array in setFragments; the initial empty array only sets a
         * size until then.
         */
        private Fragment[] fragments = new Fragment[CHANNELS.length];

        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(Fragment[] fragments) {
            this.fragments = fragments;
        }


        //第position页的Fragment
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        //页数
        @Override
        public int getCount() {
            // getPageTitle indexes CHANNELS by the same position, so the fragment array must not
            // be longer than CHANNELS.
            return fragments.length;
        }

        //页标题
        @Override
        public CharSequence getPageTitle(int position) {
            return CHANNELS[position];
        }
    }

    public void onBackClick(View v) {
        onBackPressed();
    }


}
