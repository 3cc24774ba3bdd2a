/*
 * Shows a volunteer's growth path as four step images, five progress bars and five stars, all
 * filled from a footmark record fetched from the server. prepareContentData calls getData, whose
 * success callback hands the record to setPageData. setPageData copies it into fields, picks the
 * step images by star level and passes the scaled service time to setStarData for the bars and
 * stars. The step, star and top-image click handlers read those same fields to choose which
 * GrowthDialog text and button to show and which screen to open. When TrainingActivity or
 * PerfectInfoActivity, started with request code RESULT_TRAINED, return RESULT_OK, getData runs
 * again and the page redraws.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.activity.VolunteerCertificateActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res136019;
import com.mimedex.hxxt.bean.res.Res136021;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.GrowPathImage;
import com.mimedex.hxxt.widget.MoveTextSeekBar;
import com.mimedex.hxxt.widget.dialog.GrowthDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrowthPathActivity extends ToolBarActivity {

    @BindView(R.id.draweeView)
    SimpleDraweeView draweeView;
    @BindView(R.id.top_layout)
    LinearLayout mLayoutTop;
    @BindView(R.id.step1)
    GrowPathImage mPath1;
    @BindView(R.id.step2)
    GrowPathImage mPath2;
    @BindView(R.id.step3)
    GrowPathImage mPath3;
    @BindView(R.id.step4)
    GrowPathImage mPath4;
    @BindView(R.id.text_seekbar1)
    MoveTextSeekBar seekBar1;
    @BindView(R.id.text_seekbar2)
    MoveTextSeekBar seekBar2;
    @BindView(R.id.text_seekbar3)
    MoveTextSeekBar seekBar3;
    @BindView(R.id.text_seekbar4)
    MoveTextSeekBar seekBar4;
    @BindView(R.id.text_seekbar5)
    MoveTextSeekBar seekBar5;

    @BindView(R.id.star1)
    ImageView mImageStar1;
    @BindView(R.id.star2)
    ImageView mImageStar2;
    @BindView(R.id.star3)
    ImageView mImageStar3;
    @BindView(R.id.star4)
    ImageView mImageStar4;
    @BindView(R.id.star5)
    ImageView mImageStar5;

    /**
     * Filled in prepareContentView so that index 0 to 4 is star one to five; setStarData indexes
     * it with the same position as seekBars and lightResId.
     */
    private ImageView[] mImageStars;
    private MoveTextSeekBar[] seekBars;
    /**
     * Lit star images, parallel to mImageStars: entry i is set on star i+1 once its bar is full.
     */
    private int[] lightResId = {R.mipmap.star_one_h, R.mipmap.star_two_h, R.mipmap.star_three_h, R.mipmap.star_four_h, R.mipmap.star_five_h};

    private Res136019.VolunterFootmark volunterFootmark;
    /**
     * Copies of the footmark fields, kept so the click handlers can branch after the request
     * returns; until setPageData runs they keep these defaults, so a starLevel of 0 sends every
     * step but the first to the not-reached dialog.
     */
    private int registerNum = 0;
    private int starLevel = 0;
    /**
     * After setPageData this holds the server value divided by 60, the unit in which the star
     * handlers compare against multiples of 120.
     */
    private float serviceHour = 0;
    /**
     * The server's minRegisterNum overwrites this default of 5 before setLevel2 or the step
     * handlers compare registerNum against it.
     */
    private int minRegisterNum = 5;
    private List<Res136019.UserInfo> registerUser;
    private int registerVia;
    /**
     * Starts at -1, outside the 0 and 1 that onStep3Click checks for.
     */
    private int verified = -1;
    private int isSubmit = -1;
    private String verifiedOpinion;
    /**
     * Used as the request code for TrainingActivity and PerfectInfoActivity, not as a result code;
     * onActivityResult matches it to reload the page.
     */
    public static final int RESULT_TRAINED = 1000;

    @Override
    public int getLayoutId() {
        return R.layout.activity_grow_path1;
    }

    @Override
    public void prepareContentView() {
        // Runs after the views are bound, so both arrays hold the bound views; setStarData needs
        // them built before any data arrives.
        mImageStars = new ImageView[]{mImageStar1, mImageStar2, mImageStar3, mImageStar4, mImageStar5};
        seekBars = new MoveTextSeekBar[]{seekBar1, seekBar2, seekBar3, seekBar4, seekBar5};
    }

    @Override
    public void prepareContentData() {
        getData();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Zero insets let the custom bar use the toolbar's full width.
        toolbar.setContentInsetsRelative(0, 0);
        LayoutInflater inflater = getLayoutInflater();
        // Inflating with the toolbar as root attaches the layout, so the findViewById calls below
        // search inside it.
        inflater.inflate(R.layout.toolbar_normal_back, toolbar);

        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        TextView rightTextView = (TextView) toolbar.findViewById(R.id.bar_right_text);

        titleView.setText(R.string.growth_path_title);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getData() {
        // Without a network only a toast is shown; no request is sent and the page keeps its
        // defaults.
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showToast(this, R.string.net_status_error);
        } else {
            // The loading dialog is kept in the shared mLoadingDialog field, and both callbacks
            // dismiss it before doing anything else.
            mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
            HttpRequester.getInstance(this).request("https://app.example/app-fund/volunteer/user/getFootmark",
                    Res136019.class,
                    null,
                    new ResponseListener<Res136019>() {

                        @Override
                        public void onResponse(Res136019 res) {
                            DialogUtils.dismissDialog(mLoadingDialog);
                            // Code "0" means success; a success with null data leaves the page
                            // unchanged and shows no message.
                            if (res.getCode().equals("0")) {
                                if (res.data != null) {
                                    setPageData(res.data);
                                }
                            } else {
                                showToast(res.getMessage());
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            DialogUtils.dismissDialog(mLoadingDialog);
                            showToast(error.getMessage());
                        }
                    });
        }

    }


    private void setPageData(Res136019.VolunterFootmark fookmark) {
        this.volunterFootmark = fookmark;
        // A null record changes nothing on the page.
        if (volunterFootmark != null) {
            //开始设置页面数据
            starLevel = fookmark.starLevel;
            registerVia = fookmark.registerVia;
            serviceHour = fookmark.serviceHour;
            registerNum = fookmark.registerNum;
            minRegisterNum = fookmark.minRegisterNum;
            // Scaled after copying so the field matches the star thresholds; for example 15000
            // from the server becomes 250.0.
            serviceHour /= 60f;
            verified = fookmark.verified;
            verifiedOpinion = fookmark.verifiedOpinion;
            isSubmit = fookmark.isSubmit;
            registerUser = fookmark.registerUser;

            // Levels 0 and 1 light step images, while level 2 and above hide the step layout and
            // show the volunteer image from the record instead; a negative level matches no
            // branch.
            if (starLevel == 0) {
                setLevel1();//0星
            } else if (starLevel == 1) {
                setLevel2();//1星的
            } else if (starLevel >= 2) {
                mLayoutTop.setVisibility(View.GONE);
                draweeView.setVisibility(View.VISIBLE);
                draweeView.setImageURI(fookmark.volunteerImage);//正式志愿者
            }

            if (serviceHour <= 0) { //没有服务时长时不设置进度条
                return;
            }
            // The pattern keeps one decimal, so 250.0 is shown as "250.0".
            DecimalFormat df = new DecimalFormat("0.0");
            String str = df.format(serviceHour);//一位小数
            // The second argument divides the raw server value as an integer and drops the
            // fraction: a raw 15050 gives 250 here while the text reads "250.8".
            setStarData(str, fookmark.serviceHour / 60);
        }
    }


    /**
     * Overwrites the loaded fields with fixed values: star level 1, five invitations, submitted
     * with verified 2, and 285 in scaled units. It appends to the existing registerUser list, so
     * setPageData must have stored a non-null list first, and it redraws nothing by itself.
     */
    public void setTestData(Res136019.VolunterFootmark volunterFootmark) {
        starLevel = 1;
        registerNum = 5;
        List<Res136019.UserInfo> arr = new ArrayList<>();
        arr.add(new Res136019().new UserInfo());
        arr.add(new Res136019().new UserInfo());
        arr.add(new Res136019().new UserInfo());
        arr.add(new Res136019().new UserInfo());
        arr.add(new Res136019().new UserInfo());
        registerUser.addAll(arr);
        isSubmit = 1;
        verified = 2; //0未验证，1验证通过，其他失败
        verifiedOpinion = "瞎搞";
        serviceHour = 285;
    }

    private void setLevel1() {
        mPath1.setImageResource(R.mipmap.zyzp06proposer_l);
    }

    /**
     * Level 1 lights the first two steps, and lights the third only once registerNum has reached
     * minRegisterNum, for example 5 of 5.
     */
    private void setLevel2() {
        mPath1.setImageResource(R.mipmap.zyzp06proposer_l);
        mPath2.setImageResource(R.mipmap.zyzp06friend_l);
        if (minRegisterNum <= registerNum) {
            mPath3.setImageResource(R.mipmap.zyzp06data_l);
        }
    }

    private void setLevel3() {
        mPath1.setImageResource(R.mipmap.zyzp06proposer_l);
        mPath2.setImageResource(R.mipmap.zyzp06friend_l);
        mPath3.setImageResource(R.mipmap.zyzp06data_l);
    }

    private void setLevel4() {
        mPath1.setImageResource(R.mipmap.zyzp06proposer_l);
        mPath2.setImageResource(R.mipmap.zyzp06friend_l);
        mPath3.setImageResource(R.mipmap.zyzp06data_l);
        mPath4.setImageResource(R.mipmap.zyzp06prepare_l);
    }

    /**
     * Each bar covers 120 units, and position = hours / 120 picks the bar in progress. Bars before
     * it are filled, and their stars are lit only when starLevel is 2 or more. For hours 250,
     * position 2 gets setProgress("250.0", 250) and bars 0 and 1 are filled.
     */
    private void setStarData(String hourStr, int hours) {
        if (hours >= 0) {
            int position = hours / 120;
            int temp = 4;
            // Below 120 only the first bar shows progress and no star is touched.
            if (position == 0) {
                seekBars[position].setProgress(hourStr, hours);
            } else {
                // From 600 up the last bar is filled and its star is set directly, without the
                // starLevel check the loop applies; temp stays 4, so the loop then fills bars 0 to
                // 3.
                if (position > 4) {
                    seekBars[4].setFull();
                    mImageStars[4].setImageResource(lightResId[4]);
                } else {
                    //当前所在的seekbar显示进度
                    seekBars[position].setProgress(hourStr, hours);
                    // For 480 to 599, position 4 shows progress on the last bar and the loop fills
                    // bars 0 to 3.
                    temp = position;
                }
                for (int i = 0; i < temp; i++) {
                    if (starLevel >= 2) {//正式志愿者才显示亮
                        mImageStars[i].setImageResource(lightResId[i]);//亮星星
                    }
                    seekBars[i].setFull();//并且进度条是满的
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks matter: the request code ties the result to a screen started here, and only
        // RESULT_OK reloads, so backing out leaves the page as it was.
        if (resultCode == RESULT_OK && requestCode == RESULT_TRAINED) {
            getData();
        }
    }

    /**
     * Shown when a step's earlier tasks are not done; the argument becomes the title and the
     * button only closes the dialog.
     */
    private void showNotReachDialog(String content) {
        final GrowthDialog dialog = new GrowthDialog(this);
        dialog.setTitle(content);
        dialog.setReward("请先完成前边的任务");
        dialog.setBtnText(R.string.known);
        dialog.setRewardTitleVisible(View.GONE);
        dialog.setTaskTitleVisible(View.GONE);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Fetches the detail of task id "1". On success with data it opens TaskInfoActivity with the
     * task's id and its content under the key "URL". Every failure path ends in a toast, and both
     * callbacks dismiss the loading dialog.
     */
    private void getContentInfo() {
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showToast(this, R.string.net_status_error);
        } else {
            mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
            Map<String, String> params = new HashMap<String, String>();
            params.put("taskId", "1");
            HttpRequester.getInstance(this).request("https://app.example/app-fund/volunteer/task/getTaskDetail",
                    Res136021.class,
                    params,
                    new ResponseListener<Res136021>() {
                        @Override
                        public void onResponse(Res136021 response) {
                            DialogUtils.dismissDialog(mLoadingDialog);
                            if (response.getCode().equals("0")) {
                                if (response.data != null) {
                                    Intent intent = new Intent(GrowthPathActivity.this, TaskInfoActivity.class);
                                    intent.putExtra("id", response.data.id);
                                    intent.putExtra("URL", response.data.content);
                                    startActivity(intent);
                                } else {
                                    showToast("信息获取失败");
                                }
                            } else {
                                showToast("信息获取失败-" + response.message);
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            DialogUtils.dismissDialog(mLoadingDialog);
                            showToast("信息获取失败");
                        }
                    });
        }
    }


    /**
     * Builds one line per user and stops at the first null entry, so later entries are dropped. A
     * line is the name and telephone joined by a full-width colon, either one alone, or "..." when
     * both are empty. For example, [A/123, -/456, -/-] gives "A：123\n456\n...\n", and the callers
     * trim the final newline.
     */
    private StringBuffer buildUserData(List<Res136019.UserInfo> list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                break;
            }
            if (!ListUtils.isEmpty(list.get(i).name)) {
                sb.append(list.get(i).name);
                if (!ListUtils.isEmpty(list.get(i).telephone)) {
                    sb.append("：" +list.get(i).telephone);
                }
            } else if (!ListUtils.isEmpty(list.get(i).telephone)) {
                sb.append(list.get(i).telephone);
            } else { //这一条都无
                sb.append("...");
            }
            sb.append("\n");
        }
        return sb;
    }

    //===============点击事件===============
    public void onDraweeViewClick(View view) {
        // A registerVia of 8 only shows a toast; any other value opens the history screen, passing
        // the record stored by setPageData.
        if (registerVia == 8) {
            showToast("您已成为正式志愿者");
        } else {
            Intent intent = new Intent(GrowthPathActivity.this, GrowthHistoryActivity.class);
            intent.putExtra("dara", volunterFootmark);
            startActivity(intent);
        }
    }

    //第一步
    public void onStep1Click(View view) {
        final GrowthDialog dialog = new GrowthDialog(this);
        dialog.setTitle(R.string.applyer);
        dialog.setContent(R.string.apply_task_content);
        dialog.setReward(R.string.apply_task_reward);
        // The button text shows completion once starLevel is above 0, but the click starts
        // TrainingActivity only at level 0; at other levels it just closes the dialog.
        if (starLevel > 0) {
            dialog.setBtnText(R.string.pre_task_btn_complete);
        } else {
            dialog.setBtnText(R.string.apply_task_btn);
        }
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starLevel == 0) {
                    Intent intent = new Intent(GrowthPathActivity.this, TrainingActivity.class);
                    // Started for a result so that finishing training with RESULT_OK reloads the
                    // page through onActivityResult.
                    startActivityForResult(intent, RESULT_TRAINED);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //第二步
    public void onStep2Click(View view) {
        // The dialog is built before the branch, but at level 0 it is never shown because
        // showNotReachDialog opens its own.
        final GrowthDialog dialog = new GrowthDialog(this);
        dialog.setTitle(R.string.preparation);

        if (starLevel < 1) { //第一步没完成 0星
            showNotReachDialog(getString(R.string.preparation));
        } else if (starLevel == 1) {
            if (registerNum == 0) { //一个人都没邀请 无
                dialog.setContent(R.string.pre_task_content);
                dialog.setReward(R.string.pre_task_reward);
                dialog.setBtnText(R.string.pre_task_btn);
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getContentInfo();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else if (registerNum < minRegisterNum) { //邀请未达到
                dialog.setTaskTitleVisible(View.GONE);
                dialog.setRewardTitleVisible(View.GONE);
                if (ListUtils.isNotEmpty(registerUser)) {
                    // The reward format gets the user count and five times that count, so 3 users
                    // give 3 and 15; with no users, both setters are skipped.
                    dialog.setReward(String.format(getString(R.string.reward_format), registerUser.size(), registerUser.size() * 5));
                    dialog.setTaskInviteContent(buildUserData(registerUser).toString().trim());
                }
                // Every button on this step calls getContentInfo to open the invitation task and
                // then closes the dialog.
                dialog.setBtnText("继续邀请");
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getContentInfo();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {//邀请达到
                dialog.setTaskTitleVisible(View.GONE);
                dialog.setRewardTitleVisible(View.GONE);
                if (ListUtils.isNotEmpty(registerUser)) {
                    // Same layout as the branch above, but with the completed-reward format once
                    // registerNum reaches minRegisterNum.
                    dialog.setReward(String.format(getString(R.string.reward_complete_format), registerUser.size(), registerUser.size() * 5));
                    dialog.setTaskInviteContent(buildUserData(registerUser).toString().trim());
                }
                dialog.setBtnText("继续邀请");
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getContentInfo();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

        } else {
            // Level 2 and above use the completed layout whatever registerNum holds.
            dialog.setTaskTitleVisible(View.GONE);
            dialog.setRewardTitleVisible(View.GONE);
            if (ListUtils.isNotEmpty(registerUser)) {
                dialog.setReward(String.format(getString(R.string.reward_complete_format), registerUser.size(), registerUser.size() * 5));
                dialog.setTaskInviteContent(buildUserData(registerUser).toString().trim());
            }
            dialog.setBtnText("继续邀请");
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getContentInfo();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    //第三步
    public void onStep3Click(View view) {
//        isSubmit: 1 表示提交过信息
//        verified: 0 正在审核  1 审核通过  其他为审核未通过
        String content = "";
        String btnStr = "";
        // The branches below fill content and btnStr, and the shared setup after them applies
        // both; the early returns skip that setup.
        String title = getString(R.string.real_name);
        final GrowthDialog dialog = new GrowthDialog(this);

        if (starLevel < 1) { //第一步没完成
            showNotReachDialog(getString(R.string.real_name));
        } else {
            if (starLevel == 1) {
                if (isSubmit != 1) {
                    // Before submitting, a user who has reached the invitation minimum goes
                    // straight to PerfectInfoActivity under RESULT_TRAINED, so a successful submit
                    // reloads the page and updates isSubmit and verified.
                    if (registerNum >= minRegisterNum) {
                        //邀请已达到，直接填写信息
                        Intent intent = new Intent(GrowthPathActivity.this, PerfectInfoActivity.class);
                        startActivityForResult(intent, RESULT_TRAINED);
                        return;
                    } else {
                        showNotReachDialog(title);
                        return;
                    }
                }
                if (verified == 0) {
                    content = "您的信息已提交，正在审核中\n请耐心等待";
                    btnStr = "知道了";
                    dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                } else if (verified == 1) {
                    content = "您已完成实名认证\n并成功领取志愿者工作证\n可点击个人中心-志愿者工作证查看";
                    btnStr = "立即查看";
                    dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(GrowthPathActivity.this, VolunteerCertificateActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                } else {
                    String opinion = "";
                    // An empty opinion, or the literal text "null", leaves nothing after the
                    // reason label.
                    if (!TextUtils.isEmpty(verifiedOpinion) && !"null".equals(verifiedOpinion)) {
                        opinion = verifiedOpinion;
                    }
                    content = "您的信息有误，请重新提交\n错误原因：" + opinion;
                    btnStr = "去修改";
                    dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(GrowthPathActivity.this, PerfectInfoActivity.class);
                            startActivityForResult(intent, RESULT_TRAINED);
                            dialog.dismiss();
                        }
                    });
                }
            } else {//已是正式志愿者
                // Level 2 and above always get the certificate text, whatever verified holds.
                content = "您已完成实名认证\n并成功领取志愿者工作证\n可点击个人中心-志愿者工作证查看";
                btnStr = getString(R.string.view_now);
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GrowthPathActivity.this, VolunteerCertificateActivity.class);
                        startActivity(intent);
                        dialog.dismiss();

                        dialog.dismiss();
                    }
                });
            }

            dialog.setTitle(title);
            dialog.setReward(content);
            dialog.setBtnText(btnStr);
            dialog.setRewardTitleVisible(View.GONE);
            dialog.setTaskTitleVisible(View.GONE);
            dialog.show();
        }

    }

    //第四步
    public void onStep4Click(View view) {
        // Only level 2 and above get the real dialog, whose button opens AboutItemActivity with
        // subject 14.
        if (starLevel < 2) {
            showNotReachDialog(getString(R.string.formal_volunteer));
        } else {
            final GrowthDialog dialog = new GrowthDialog(this);
            dialog.setTitle(R.string.formal_volunteer);
            dialog.setReward("您已成为正式志愿者，点击查看志愿者奖励规则");
            dialog.setBtnText(R.string.ok);
            dialog.setRewardTitleVisible(View.GONE);
            dialog.setTaskTitleVisible(View.GONE);
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GrowthPathActivity.this, AboutItemActivity.class);
                    intent.putExtra("subject", 14);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    /**
     * Takes string resource ids and resolves them, unlike showNotReachDialog, which takes text.
     */
    private void showStarClickDialog(int title, int content) {
        final GrowthDialog dialog = new GrowthDialog(this);
        dialog.setTitle(getString(title));
        dialog.setReward(getString(content));
        dialog.setBtnText(R.string.known);
        dialog.setRewardTitleVisible(View.GONE);
        dialog.setTaskTitleVisible(View.GONE);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    //注意 ：没成为正式志愿者之前不亮星星

    public void onStarOneClick(View view) {

        // Each star's threshold is 120 times its number in scaled units, matching the 120 per bar
        // in setStarData. The tips ending in an underscore need both the hours and formal status,
        // so a level 1 user past 120 still sees the plain tips.
        if (serviceHour >= 120 && starLevel >= 2) {
            showStarClickDialog(R.string.star1, R.string.star1_tips_);
        } else {
            showStarClickDialog(R.string.star1, R.string.star1_tips);
        }
    }


    public void onStarTwoClick(View view) {

        if (serviceHour >= 240 && starLevel >= 2) {
            showStarClickDialog(R.string.star2, R.string.star2_tips_);
        } else {
            showStarClickDialog(R.string.star2, R.string.star2_tips);
        }
    }


    public void onStarThreeClick(View view) {
        if (serviceHour >= 360 && starLevel >= 2) {
            showStarClickDialog(R.string.star3, R.string.star3_tips_);
        } else {
            showStarClickDialog(R.string.star3, R.string.star3_tips);
        }
    }


    public void onStarFourClick(View view) {

        if (serviceHour >= 480 && starLevel >= 2) {
            showStarClickDialog(R.string.star4, R.string.star4_tips_);
        } else {
            showStarClickDialog(R.string.star4, R.string.star4_tips);
        }
    }


    public void onStarFiveClick(View view) {

        // Star five needs 600, the point at which setStarData fills the last bar.
        if (serviceHour >= 600 && starLevel >= 2) {
            showStarClickDialog(R.string.star5, R.string.star5_tips_);
        } else {
            showStarClickDialog(R.string.star5, R.string.star5_tips);
        }
    }


    /*
       统计生命周期方法
    */
    @Override
    public void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same simple class name, so each
        // visible period is counted as one page view.
        MobclickAgent.onPageStart(getClass().getSimpleName());//统计功能
        MobclickAgent.onResume(this);//统计功能
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());//统计功能
        // Pairs with the onResume call above so the session timing stops while the page is hidden.
        MobclickAgent.onPause(this);//统计功能

    }

}
