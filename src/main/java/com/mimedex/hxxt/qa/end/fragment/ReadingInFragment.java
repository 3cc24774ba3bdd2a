/*
 * Shows the final screen for a finished exam, using the exam held by the QAMessageWrapper
 * singleton. The "status" argument decides whether the result button opens the results screen or
 * only asks the user to wait. On creation, getData fetches the success rate and fills in the
 * correctness rate, the bonus and the revive-card count. Tapping the ad image opens
 * BrowserActivity on the ad link and also calls getCard, which replaces the card count with the
 * server's reply. The invite button opens a share dialog built from the user's invite code.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.QAEndShareInfo;
import com.mimedex.hxxt.bean.req.Req1311009;
import com.mimedex.hxxt.bean.res.Res1311009;
import com.mimedex.hxxt.bean.res.Res1313022;
import com.mimedex.hxxt.bean.res.Res1313031;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.qa.dialog.QAShareDialog;
import com.mimedex.hxxt.qa.end.activity.QAEndAskingActivity;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.util.DialogUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

public class ReadingInFragment extends BaseListFragment {
    @BindView(R.id.text_rate)
    TextView mTextRate;//正确率
    @BindView(R.id.text_bonus)
    TextView mTextBonus;//本场奖金
    @BindView(R.id.text_card_num)
    TextView mTextCardNum;//复活卡数量
    @BindView(R.id.backgroud)
    ImageView mBg;
    @BindView(R.id.btn_jiebang)
    Button btnJieBang;
    @BindView(R.id.text_tips)
    TextView mTextTips;
    /**
     * -1 means the id is unset; getData falls back to the exam detail while it is still -1.
     */
    private long examId = -1;
    private Res1313031.IVolunteerAskExam exam;
    private int status;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_end_end, null);
        ButterKnife.bind(this, view);
        exam = QAMessageWrapper.getInstance().getiVolunteerAskExam();
        // A missing argument gives -1; only status 3 enables the button that opens
        // QAEndAskingActivity.
        status = getArguments().getInt("status", -1);
        // Because examId is set here before getData runs, getData's fallback applies only when
        // exam.id is itself -1.
        examId = exam.id;
        if (status == 3) {
            btnJieBang.setText("已揭榜，点击查看");
            btnJieBang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.startActivity(getActivity(), QAEndAskingActivity.class);
                }
            });
        } else {
            btnJieBang.setText("请等待揭榜");
        }
        getData();
        String adCoverImage = QAMessageWrapper.getInstance().getiVolunteerAskExam().adCoverImage;
        Glide.with(getContext()).load(adCoverImage).into(mBg);
        mBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BrowserActivity.class);
                intent.putExtra("URL", QAMessageWrapper.getInstance().getiVolunteerAskExam().adLink);
                startActivity(intent);
                // The card request runs right after the browser is launched, and its reply updates
                // mTextCardNum even while the browser is in front.
                getCard();
            }
        });
        return view;
    }

    /**
     * Requests a revive card with fixed gain settings and the exam id as the code. On code "0",
     * response.data is shown as the new card count; on any other code or a network error, nothing
     * changes.
     */
    private void getCard() {
        Req1311009 req = new Req1311009();
        req.gainType = 4;
        req.dateType = 1;
        req.giverNum = 1;
        // The long is sent in decimal form, e.g. examId 1024 becomes "1024".
        req.code = examId + "";
        HttpRequester.getInstance().request("https://portal.example/app-fund/ask/addReviveCard", req, Res1311009.class, new ResponseListener<Res1311009>() {
            @Override
            public void onResponse(Res1311009 response) {
                if (response.code.equals("0")) {//成功
                    mTextCardNum.setText(String.valueOf(response.data));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void getData() {
        // The loading dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        mLoadingDialog = DialogUtils.showLoadingDialog(getContext(), mLoadingDialog);
        if (examId == -1) {//如果没有examId 则使用答题详情中的examId
            // This assumes the exam detail exists and holds at least one question; the first
            // question's examId is used.
            examId = QAMessageWrapper.getInstance().getiAskExamDetail().iVolunteerAskExamUserQuestion.get(0).examId;
        }
        Map<String, String> map = new HashMap<>();
        map.put("examId", examId + "");
        HttpRequester.getInstance().request("https://portal.example/app-fund/ask/exam/getSuccessRate", Res1313022.class, map, new ResponseListener<Res1313022>() {
            @Override
            public void onResponse(Res1313022 response) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                if (response.code.equals("0")) {
                    if (response.data != null) {
                        mTextRate.setText("您本场的正确率：" + response.data.rate);
                        mTextBonus.setText("本场奖金：" + response.data.amount);
                        // getCard writes the same view, so whichever response arrives last decides
                        // the count shown.
                        mTextCardNum.setText(String.valueOf(response.data.reviveNum));
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
            }
        });
    }
    @OnClick(R.id.btn_invite)
    public void onClick(View view) {
        QAEndShareInfo info = new QAEndShareInfo();
        info.icon = "https://portal.example/hxxtdt/static/img/wechat.jpg";
        info.title = "快来挑战红心相通公益王者！赢奖金做公益！";
        info.subTitle = "在线答题做公益！一起为慢粒白血病患者助力！";
        String url = "https://portal.example/index?otherInviteCode=";
        info.url = url + QAMessageWrapper.getInstance().getInviteCode();
        QAShareDialog qaShareDialog = new QAShareDialog(getContext());
        qaShareDialog.setCode(QAMessageWrapper.getInstance().getInviteCode());
        qaShareDialog.setInfo(info);
        qaShareDialog.show();
    }
}
