/*
 * Shows a volunteer's four-step growth path as four step images, and opens a GrowthDialog
 * describing a step when that step is tapped. At start, the footmark object from the launching
 * intent is read once and its values are copied into this activity's fields. All four steps are
 * then drawn in their lit state. The step-two dialog lists the invited users from that copied
 * list. Its button fetches the detail of task "1" over HTTP and opens TaskInfoActivity with the
 * returned id and content. Steps three and four lead to the certificate screen and the rules
 * screen.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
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
import com.mimedex.hxxt.widget.dialog.GrowthDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的成长片
 */
public class GrowthHistoryActivity extends ToolBarActivity {

    public static final int RESULT_TRAINED = 1000;

    /**
     * The four step images are filled by GrowthHistoryActivity_ViewBinding from the step1 to step4
     * ids, in path order.
     */
    @BindView(R.id.step1) GrowPathImage mPath1;

    @BindView(R.id.step2) GrowPathImage mPath2;

    @BindView(R.id.step3) GrowPathImage mPath3;

    @BindView(R.id.step4) GrowPathImage mPath4;

    @BindView(R.id.top_layout) LinearLayout mLayoutTop;


    /**
     * These fields keep their defaults when no footmark is passed; for example, minRegisterNum
     * stays 5 and registerUser stays null.
     */
    private int registerNum = 0; //我邀请的志愿者数
    private int starLevel = 0;//星级
    private float serviceHour = 0.00f;//服务时长
    private int minRegisterNum = 5;//最少需要邀请的志愿者数
    private int verified = -1;//是否通过审核
    private int isSubmit = -1;//是否已提交
    private String verifiedOpinion;//审核意见
    /**
     * Read only by the step-two dialog, which checks that it is not empty before listing or
     * counting its entries.
     */
    private List<Res136019.UserInfo> registerUser;//注册用户
    private Res136019.VolunterFootmark data;


    @Override
    public int getLayoutId() {
        return R.layout.activity_growth_history;
    }

    @Override
    public void prepareContentView() {
        mLayoutTop.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void prepareContentData() {
        // A missing extra gives null here, and setPageData skips copying in that case, so the
        // field defaults remain.
        data = (Res136019.VolunterFootmark) getIntent().getSerializableExtra("dara");
        setPageData(data);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Zero content insets let the inflated back/title layout start at the toolbar's edge
        // instead of after the default inset.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);

        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        TextView rightText = (TextView) toolbar.findViewById(R.id.bar_right_text);

        title.setText(R.string.growth_path_title);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void setPageData(Res136019.VolunterFootmark data) {
        // All four steps are lit before the null check, so the images do not depend on the copied
        // footmark values.
        setLevel4();
        if (data != null) {
            this.starLevel = data.starLevel;
            this.registerNum = data.registerNum;
            this.minRegisterNum = data.minRegisterNum;
            this.verified = data.verified;
            this.verifiedOpinion = data.verifiedOpinion;
            this.isSubmit = data.isSubmit;
            this.registerUser = data.registerUser;
        }
    }

    private void setLevel1() {
        mPath1.setImageResource(R.mipmap.zyzp06proposer_l);
    }

    /**
     * Lights step three only when the invite count reaches the minimum; with a minimum of 5, four
     * invites leave it unchanged and five light it.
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
     * 点击第一步
     */
    public void onStep1Click(View view) {
        GrowthDialog dialog = new GrowthDialog(this);
        dialog.setTitle(R.string.applyer);
        dialog.setContent(R.string.apply_task_content);
        dialog.setReward(R.string.apply_task_reward);
        dialog.setBtnText(R.string.pre_task_btn_complete);
        // The button in this dialog only closes it.
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 点击第二步，显示已邀请的用户
     */
    public void onStep2Click(View view) {
        GrowthDialog dialog = new GrowthDialog(this);
        dialog.setTitle(R.string.preparation);
        // Both headings are hidden, so the reward line and the invite list stand alone under the
        // title.
        dialog.setTaskTitleVisible(View.GONE);
        dialog.setRewardTitleVisible(View.GONE);
        if (ListUtils.isNotEmpty(registerUser)){
            // The format receives the count and the count times 5; three invited users give 3 and
            // 15. With an empty or null list, neither this line nor the invite list is set.
            dialog.setReward(String.format(getString(R.string.reward_complete_format),registerUser.size(),registerUser.size()*5));
            // Trimming removes the newline that buildUserData appends after the last entry.
            dialog.setTaskInviteContent(buildUserData(registerUser).toString().trim());
        }

        dialog.setBtnText("继续邀请");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs asynchronously, so this dialog closes while the loading dialog
                // is shown, and the task screen opens later.
                getContentInfo();
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * 构建邀请的志愿者内容
     */
    private StringBuffer buildUserData(List<Res136019.UserInfo> registerUser) {
        StringBuffer buffer = new StringBuffer();
        // The loop stops at the first null entry, so for [A, null, B] only A is listed.
        for (int index = 0; index < registerUser.size() && registerUser.get(index) != null; index++) {

            // Each line is "name：telephone", the name alone, the telephone alone, or "..." when
            // both are empty.
            if (!ListUtils.isEmpty(registerUser.get(index).name)){
                buffer.append(registerUser.get(index).name);

                if (!ListUtils.isEmpty(registerUser.get(index).telephone)){
                    buffer.append("："+registerUser.get(index).telephone);
                }
            }else {
                if (!ListUtils.isEmpty(registerUser.get(index).telephone)){
                    buffer.append(registerUser.get(index).telephone);
                }else {
                    buffer.append("...");
                }
            }
            // Every entry ends with a newline, including the last one.
            buffer.append("\n");
        }
        return buffer;
    }

    /**
     * 点击第三步，实名认证
     */
    public void onStep3Click(View view) {
        String title = getString(R.string.real_name);
        final GrowthDialog dialog = new GrowthDialog(this);
        String btn_text = getString(R.string.view_now);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button opens the certificate screen, then closes the dialog.
                Intent intent = new Intent(GrowthHistoryActivity.this, VolunteerCertificateActivity.class);
                startActivity(intent);
                dialog.dismiss();
                dialog.dismiss();
            }
        });
        dialog.setTitle(title);
        dialog.setReward("您已完成实名认证\n并成功领取志愿者证书\n可点击个人中心-志愿者证书查看");
        dialog.setBtnText(btn_text);
        dialog.setRewardTitleVisible(View.GONE);
        dialog.setTaskTitleVisible(View.GONE);
        dialog.show();
    }

    /**
     * 点击第四步，正式志愿者
     */
    public void onStep4Click(View view) {
        GrowthDialog dialog = new GrowthDialog(this);
        dialog.setTitle(R.string.formal_volunteer);
        dialog.setReward("您已成为正式志愿者，点击查看志愿者奖励规则");
        dialog.setBtnText(R.string.ok);
        dialog.setRewardTitleVisible(View.GONE);
        dialog.setTaskTitleVisible(View.GONE);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GrowthHistoryActivity.this, AboutItemActivity.class);
                intent.putExtra("subject", 14);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 获取任务详情并打开任务页面
     */
    private void getContentInfo() {
        // With no network, only a toast is shown; no loading dialog appears and no request is
        // sent.
        if (!DialogUtils.isNetworkConnected(GrowthHistoryActivity.this)) {
            DialogUtils.showToast(GrowthHistoryActivity.this, R.string.net_status_error);
        } else  {
            // The inherited loading dialog is passed in and the shown one is stored back, so both
            // callbacks below can dismiss it.
            mLoadingDialog = DialogUtils.showLoadingDialog(GrowthHistoryActivity.this, mLoadingDialog);
            Map<String, String> params = new HashMap<>();
            params.put("taskId", "1");
            HttpRequester.getInstance(this).get("https://api.example/app-fund/volunteer/task/getTaskDetail", Res136021.class, params, new ResponseListener<Res136021>() {
                @Override
                public void onResponse(Res136021 res) {
                    DialogUtils.dismissLoadingDialog(mLoadingDialog);
                    // Only the code "0" counts as success. Any other code shows the server message
                    // after the failure text.
                    if (res.getCode().equals("0")) {
                        if (res.data != null) {
                            // The task id and its content are passed under the keys "id" and
                            // "URL".
                            Intent intent = new Intent(GrowthHistoryActivity.this,TaskInfoActivity.class);
                            intent.putExtra("id", res.data.id);
                            intent.putExtra("URL", res.data.content);
                            startActivity(intent);
                        } else {
                            showToast("信息获取失败");
                        }
                    } else {
                        showToast("信息获取失败-" + res.message);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError e) {
                    // Every response path dismisses the loading dialog before showing anything, so
                    // a failed request does not leave it on screen.
                    DialogUtils.dismissLoadingDialog(mLoadingDialog);
                    showToast("信息获取失败");
                }
            });

        }
    }
}
