/*
 * Shows the waiting screen before a quiz round starts. It fills the prize and help-card views from
 * the shared QAMessageWrapper session, counts down to the round's start and then hands over to
 * AskingActivity. prepareContentView sets the order: views are bound first, then the card data and
 * countdown are taken from the session, and last the enter-watch request decides whether the user
 * stays a player or becomes a tourist. The countdown lives in the shared CountdownTimer under this
 * class's simple name, and onDestroyView cancels it under the same key. Dialogs created by
 * initDialog are kept in fields so onPause can close them.
 */
package com.mimedex.hxxt.qa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.bean.req.Req1311003;
import com.mimedex.hxxt.bean.res.Res1311002;
import com.mimedex.hxxt.bean.res.Res1311003;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.im.utils.CountdownTimer;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.qa.activity.AskingActivity;
import com.mimedex.hxxt.qa.activity.QARankActivity;
import com.mimedex.hxxt.qa.dialog.InputDialog;
import com.mimedex.hxxt.qa.dialog.PassedDialog;
import com.mimedex.hxxt.qa.dialog.QAShareDialog;
import com.mimedex.hxxt.qa.inter.AnswerMessage;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.HelpCard;

import java.util.List;

public class StartingFragment extends BaseListFragment {

    @BindView(R.id.text_card_num)
    TextView mTextCardNum;
    @BindView(R.id.text_counter)
    TextView mTextCounter;
    @BindView(R.id.text_get_card)
    TextView mTextCard;
    @BindView(R.id.text_invite_code)
    TextView mTextCode;
    @BindView(R.id.text_type)
    TextView mTextType;
    @BindView(R.id.textBonus)
    TextView mTextBonus;
    @BindView(R.id.help_card)
    HelpCard helpCard;

    private long id;

    /**
     * Supplies the "id" argument that prepareContentView reads; getArguments() is null for an
     * instance built without arguments.
     */
    public static StartingFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        StartingFragment fragment = new StartingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_start, null);
        // Binding must come before setCardData and setData, because both write to the bound
        // TextViews and HelpCard.
        ButterKnife.bind(this, view);
        id = getArguments().getLong("id");
        setCardData();
        // The session must already hold a message with non-null begin and end dates and a question
        // list, or setData throws a NullPointerException.
        setData(QAMessageWrapper.getInstance().getMessage());
        sign();
        return view;
    }

    /**
     * Reports entry for the session's current period and maps the returned enterWatchStatus to the
     * user's role. Status 1 keeps the current state, while any other status or a network error
     * marks the session as tourist. A response whose code is not "0", or that has no data, changes
     * nothing.
     */
    private void sign() {
        Req1311003 req = new Req1311003();
        req.periodId = QAMessageWrapper.getInstance().getPeriodId();
        HttpRequester.getInstance().send("https://qa.example/app-fund/ask/enterWatch", req, Res1311003.class, new ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleEnterWatch((Res1311003) o);
            }

            public void handleEnterWatch(Res1311003 res) {
                if (res.code.equals("0") && res.data != null) {
                    switch (res.data.enterWatchStatus) {
                        case 1:

                            break;
                        case 2:
                            QAMessageWrapper.getInstance().setTourist(true);
                            // Status 2 also shows the full_tip dialog, whose button only closes
                            // it.
                            final PassedDialog dialog = new PassedDialog(getActivity());
                            dialog.setContent(R.string.full_tip);
                            dialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            break;
                        case 3:
                            QAMessageWrapper.getInstance().setTourist(true);
                            // Status 3 tells the user in a toast that they missed the chance to
                            // answer.
                            showToast("您错过了答题机会");
                            break;
                        default:
                            QAMessageWrapper.getInstance().setTourist(true);
                            showToast("");
                            break;
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                QAMessageWrapper.getInstance().setTourist(true);
            }
        });
    }

    private AnswerMessage message;

    public List<Res1311002.IVolunteerAskPeriodQuestion> questions;

    public long beginTime;
    /**
     * 结束时间
     */
    public long endTime;
    /**
     * 服务器时间
     */
    public long serverTime;

    /**
     * Copies the round's times and questions into fields and starts the countdown to the begin
     * time.
     */
    private void setData(AnswerMessage message) {
        this.serverTime = message.serverTime;
        this.beginTime = message.beginTime.getTime();
        this.endTime = message.endTime.getTime();
        questions = message.questions;
        LogUtils.log("StartingFragment == " + questions.size());
        // Time left is measured against the server clock, not the device clock. For example,
        // beginTime 1030000 and serverTime 1000000 give 30000 ms, which is thirty one-second
        // ticks.
        long pMillisUntilFinished = beginTime - serverTime;
        // The countdown is keyed by the class's simple name so that onDestroyView can cancel this
        // same countdown.
        CountdownTimer.getInstance()
                .init(StartingFragment.class.getSimpleName())
                .setDuration(pMillisUntilFinished)
                .setInterval(1000)
                .setFinishListener(new CountdownTimer.CountdownFinishListener() {
                    @Override
                    public void onFinish() {
                        // When the countdown ends, the question screen opens and the host activity
                        // is finished.
                        Intent intent = new Intent(getActivity(), AskingActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                })
                .setTickListener(new CountdownTimer.CountdownTickListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        LogUtils.log("pMillisUntilFinished = " + millisUntilFinished);
                        LogUtils.log("DateTimeUtils.toQADate(pMillisUntilFinished) = " + DateUtils.formatTimeOfDay(millisUntilFinished));
                        mTextCounter.setText(formatLongToStr(millisUntilFinished));
                    }
                })
                .start();
    }

    /**
     * Fills the limit, prize and help-card views from the session. The first three are skipped
     * when no period detail is stored, but the help card is set in every case.
     */
    private void setCardData() {
        Res1311002.AskActionPeriodDetail detail = QAMessageWrapper.getInstance().getDetail();
        if (detail != null) {
            mTextCardNum.setText(String.format(getString(R.string.format_card_nums_limited), detail.period.reviveCardLimit));
            // awardType 1 shows a currency sign with rewardAmount; any other value shows the
            // positive-energy label with the positiveEnergy count.
            if (detail.awardType == 1) {
                mTextType.setText("¥ ");
                mTextBonus.setText(QAMessageWrapper.getInstance().getDetail().period.rewardAmount);
            } else {
                mTextType.setText("正能量 ");
                mTextBonus.setText(QAMessageWrapper.getInstance().getDetail().period.positiveEnergy + "");
            }
        }
        helpCard.setNum(String.valueOf(QAMessageWrapper.getInstance().getReviveNum()));
        helpCard.setInviteInfo(QAMessageWrapper.getInstance().getInviteInfo());
        // After a successful code entry, the shared revive count goes up by one and the card shows
        // the new value, so 2.0 becomes 3.0.
        helpCard.setCallBack(new InputDialog.InputCallback() {
            @Override
            public void onSuccess() {
                double reviveNum = QAMessageWrapper.getInstance().getReviveNum();
                QAMessageWrapper.getInstance().setReviveNum(reviveNum + 1);
                helpCard.setNum(String.valueOf(reviveNum + 1));
            }

            @Override
            public void onFailure(String msg) {
                DialogUtils.showMessage(getActivity(), msg);
            }
        });
    }

    /**
     * Formats remaining milliseconds as zero-padded minutes and seconds and drops the sub-second
     * part. For example, 125000 ms is 125 s, which gives minute 2 and second 5, returned as
     * "02:05"; 45000 ms gives "00:45".
     */
    private String formatLongToStr(long pMillisUntilFinished) {
        int second = (int) (pMillisUntilFinished / 1000);
        int minute = 0;
        if (second > 60) {
            minute = second / 60;
            second = second % 60;
        }
        // Single-digit values get a leading zero; minutes of 100 or more stay unpadded.
        String minuteStr = (String.valueOf(minute).length() < 2) ? "0" + minute : String.valueOf(minute);
        String secondStr = (String.valueOf(second).length() < 2) ? "0" + second : String.valueOf(second);
        return minuteStr + ':' + secondStr;
    }

    /**
     * Makes each of the two card texts open a new share dialog or invite-code dialog on every
     * click. Each dialog is stored so that onPause can close it, and a failed code entry is
     * reported in a toast.
     */
    private void initDialog() {
        mTextCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog = new QAShareDialog(getActivity());
                shareDialog.show();
            }
        });
        mTextCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog = new InputDialog(getActivity());
                inputDialog.setCallBack(new InputDialog.InputCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
                inputDialog.show();
            }
        });
    }

    private QAShareDialog shareDialog;
    private InputDialog inputDialog;

    @Override
    public void onPause() {
        super.onPause();
        // Either dialog may still be null if it was never opened, so each one is checked before it
        // is dismissed.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
    }

    /**
     * These clicks arrive through StartingFragment_ViewBinding. The rank page opens via
     * DialogUtils and the rule page via an explicit intent carrying a subject and a title
     * resource.
     */
    @OnClick({R.id.text_rank,
            R.id.text_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_rank:
                DialogUtils.openActivity(getActivity(), QARankActivity.class);
                break;
            case R.id.text_rule:
                Intent detailItent = new Intent(getActivity(), AboutItemActivity.class);
                detailItent.putExtra("subject", 29);
                detailItent.putExtra("titleResId", R.string.qa_rule);
                startActivity(detailItent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.log("onDestroyView");
        // Uses the same key as setData to cancel the countdown it started.
        CountdownTimer.getInstance().cancel(StartingFragment.class.getSimpleName());
    }

    int flag = 0;
}
