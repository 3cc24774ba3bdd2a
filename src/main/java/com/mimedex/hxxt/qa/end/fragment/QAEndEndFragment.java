/*
 * Shows the end-of-session screen with the accuracy rate, the bonus amount and a card count, laid
 * over a tappable ad image. prepareContentView binds views, takes the current exam from the
 * QAMessageWrapper singleton and calls getData. The success handler of getData fills the labels
 * and, for a rate below 100%, opens a dialog that can spend cards on the wrong answers through
 * useHelp. Tapping the ad opens a browser on the exam's ad link and calls getCard, which requests
 * one card for this exam. The invite button shows a share dialog built around the user's invite
 * code.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.QAEndShareInfo;
import com.mimedex.hxxt.bean.req.Req1311009;
import com.mimedex.hxxt.bean.res.Res1311009;
import com.mimedex.hxxt.bean.res.Res1313022;
import com.mimedex.hxxt.bean.res.Res1313031;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.qa.dialog.QAShareDialog;
import com.mimedex.hxxt.qa.end.dialog.UseCardDialog;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

public class QAEndEndFragment extends BaseListFragment {
    @BindView(R.id.backgroud)
    ImageView mBg;
    private PreferenceHelper spUtil;
    @BindView(R.id.text_rate)
    TextView mTextRate;
    @BindView(R.id.text_bonus)
    TextView mTextBonus;
    @BindView(R.id.text_card_num)
    TextView mTextCardNum;
    /**
     * -1 means the id is not known yet; prepareContentView sets it from the current exam before
     * getData runs, and getData falls back to the question list only if it is still -1.
     */
    private long examId = -1;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_end_end, null);
        ButterKnife.bind(this, view);
        spUtil = PreferenceHelper.init(getActivity());
        // The exam must already be stored in the wrapper (QAListFragment stores it on an item
        // tap); if it is null, the next line throws NullPointerException.
        exam = QAMessageWrapper.getInstance().getiVolunteerAskExam();
        examId = exam.id;
        // Started before the image and click setup; its callback writes to text views that
        // ButterKnife.bind has already filled.
        getData();
        String adCoverImage = QAMessageWrapper.getInstance().getiVolunteerAskExam().adCoverImage;
        Glide.with(getContext()).load(adCoverImage).into(mBg);
        mBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BrowserActivity.class);
                intent.putExtra("URL", QAMessageWrapper.getInstance().getiVolunteerAskExam().adLink);
                startActivity(intent);
                // Runs on every tap, so each tap sends another card request for the same exam.
                getCard();
            }
        });

        return view;
    }


    /**
     * Sends fixed gainType, dateType and giverNum values with the exam id as code; on code "0" the
     * returned data replaces the card count label, and network errors are ignored.
     */
    private void getCard() {
        Req1311009 req1311009 = new Req1311009();
        req1311009.gainType = 4;
        req1311009.dateType = 1;
        // Concatenating with an empty string turns the long into text, for example 57 becomes
        // "57".
        req1311009.code = examId + "";
        req1311009.giverNum = 1;
        HttpRequester.getInstance().requestWithBean("https://service.example/app-fund/ask/addReviveCard",
                req1311009, Res1311009.class, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleCardResponse((Res1311009) response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                    public void handleCardResponse(Res1311009 response){
                        if (response.code.equals("0")) {
                            mTextCardNum.setText(String.valueOf(response.data));
                        }
                    }
                });
    }


    /**
     * Requests the rate and bonus for examId; network errors are ignored, and a non-"0" code or
     * null data leaves the labels unchanged.
     */
    private void getData() {
        if (examId == -1) {
            // Reads element 0 of the question list, so an empty list throws here.
            examId = QAMessageWrapper.getInstance().getiAskExamDetail().iVolunteerAskExamUserQuestion.get(0).examId;
        }
        Map<String, String> param = new HashMap<>();
        param.put("examId", examId + "");
        HttpRequester.getInstance().requestWithParams("https://service.example/app-fund/ask/exam/getSuccessRate",
                Res1313022.class, param, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleRateResponse((Res1313022) response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                    public void handleRateResponse(Res1313022 response){
                        if (response.code.equals("0") && response.data != null) {
                            mTextRate.setText("您本场的正确率：" + response.data.rate);
                            mTextBonus.setText("本场奖金：" + response.data.amount);
                            // Skips the dialog for exactly "100%" and for a rate without "%". For
                            // example, "80%" splits to "80" and gives 10 - 8 = 2 wrong answers.
                            // Integer division makes "75%" give 10 - 7 = 3. A decimal rate such as
                            // "75.5%" makes parseInt throw NumberFormatException.
                            if (!response.data.rate.equals("100%") && response.data.rate.contains("%")) {
                                // every missing ten percent counts as one wrong answer out of ten
                                int wrongNum = 10 - (Integer.parseInt((response.data.rate.split("%")[0])) / 10);
                                openDialog(wrongNum, response.data.reviveNum);
                                // The card count comes from this rate response and is shown only
                                // when the dialog branch runs.
                                mTextCardNum.setText(String.valueOf(response.data.reviveNum));
                            }
                        }
                    }
                });
    }

    /**
     * Assigned in prepareContentView from the wrapper and read there only for its id.
     */
    private Res1313031.IVolunteerAskExam exam;

    /**
     * Bound to btn_invite by the matching binding class, which forwards its debounced clicks here.
     */
    @OnClick(R.id.btn_invite)
    public void onClick(View view) {
        QAEndShareInfo info = new QAEndShareInfo();
        info.icon = "https://service.example/hxxtdt/static/img/wechat.jpg";
        info.title = "快来挑战红心相通公益王者！赢奖金做公益！";
        info.subTitle = "在线答题做公益！一起为慢粒白血病患者助力！";
        // The link and the dialog's code both take the same invite code from the wrapper.
        info.url = "https://service.example/index?otherInviteCode=" + QAMessageWrapper.getInstance().getInviteCode();
        QAShareDialog qaShareDialog = new QAShareDialog(getContext());
        qaShareDialog.setCode(QAMessageWrapper.getInstance().getInviteCode());
        qaShareDialog.setInfo(info);
        qaShareDialog.show();

    }

    /**
     * The dialog works in two steps. If the cards do not cover the wrong answers, the first tap
     * swaps in the not-enough tips, relabels the OK button and replaces the listener, so only a
     * second tap calls useHelp. Example: 3 wrong with 1 card takes two taps, while 3 wrong with 3
     * cards calls useHelp on the first tap.
     */
    private void openDialog(final int wrongNum, final double card) {
        final UseCardDialog dialog = new UseCardDialog(getContext());
        dialog.setText(wrongNum, card);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // card is a double and wrongNum an int, so the comparison is numeric; 2.0 cards
                // against 2 wrong counts as enough.
                if (card < wrongNum) {
                    dialog.setText(R.string.use_card_not_enough_tips);
                    dialog.setOKText("确定使用");
                    dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            useHelp(examId + "");
                            dialog.dismiss();
                        }
                    });
                } else {
                    useHelp(examId + "");
                    dialog.dismiss();
                }
            }
        });
        dialog.show();


    }

    /**
     * Shows the loading dialog, stored in the inherited mLoadingDialog field, and then posts the
     * exam id; both callbacks dismiss that same dialog.
     */
    private void useHelp(String examId) {
        mLoadingDialog = DialogUtils.showLoadingDialog(getContext(), mLoadingDialog);
        Map<String, String> param = new HashMap<>();
        param.put("examId", examId);
        HttpRequester.getInstance().requestWithParams("https://service.example/app-fund/ask/exam/updateReviveCard",
                BaseResponse.class, param, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleUseHelpResponse((BaseResponse) response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);

                    }

                    public void handleUseHelpResponse(BaseResponse response){
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        if (response.code.equals("0")) {
                        }
                        // The server message is toasted whatever the code is, while a network
                        // error only closes the loading dialog.
                        showToast(response.message);
                    }
                });
    }
}
