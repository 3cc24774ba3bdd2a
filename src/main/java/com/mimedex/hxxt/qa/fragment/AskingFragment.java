/*
 * Shows one quiz question as a page. It reads the question at the page's position from the shared
 * QAMessageWrapper, fills four answer buttons with decrypted text, and starts a per-page countdown
 * once the page is visible. A tap records the choice, locks the buttons and submits it to the
 * server; a failed submission unlocks them again. When the countdown ends, the right option is
 * painted green and the choice is judged, and after a two-second pause a next or wrong result is
 * posted on EventBus. A wrong or missing answer first spends a revive card if both counters allow
 * it; otherwise the player becomes a tourist, which locks the buttons on later pages.
 */
package com.mimedex.hxxt.qa.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req1311004;
import com.mimedex.hxxt.bean.res.Res1311002;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.im.utils.CountdownTimer;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.qa.dialog.FailDialog;
import com.mimedex.hxxt.qa.inter.AnswerResultEnum;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.qa.service.AnswerCountdown;
import com.mimedex.hxxt.util.CryptoUtil;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 答题界面
 */

public class AskingFragment extends BaseListFragment {
    /**
     * Message codes for handler: RIGHT becomes AnswerResultEnum.next and WRONG becomes
     * AnswerResultEnum.wrong.
     */
    private static final int RIGHT = 0;
    private static final int WRONG = 1;
    @BindView(R.id.layout_last)
    LinearLayout mLayoutLast;
    @BindView(R.id.layout_normal)
    LinearLayout mLayoutNormal;
    @BindView(R.id.text_question)
    TextView mTextQuestion;
    @BindView(R.id.text_counter)
    TextView mTextCounter;
    @BindView(R.id.text_time)
    TextView mTextTime;
    @BindView(R.id.button_answer1)
    Button mBtn1;
    @BindView(R.id.button_answer2)
    Button mBtn2;
    @BindView(R.id.button_answer3)
    Button mBtn3;
    @BindView(R.id.button_answer4)
    Button mBtn4;
    /**
     * Index of this page's question in the shared question list, read back from the arguments that
     * newInstance sets.
     */
    private int position = 0;
    private Res1311002.IVolunteerAskPeriodQuestion question;
    private List<Res1311002.VolunteerAskQuestionOption> answers;
    private Button[] btns;
    /**
     * Index of the chosen option, or -1 while nothing is chosen; the same index is used for btns
     * and answers.
     */
    private int selectPosition = -1;
    /**
     * Set as soon as initTimer runs, so prepareContentView and the visibility callback never start
     * two countdowns for the same page.
     */
    private boolean timerStarted;

    /**
     * Milliseconds between painting the result and posting the result event.
     */
    long interval = 2000;

    /**
     * Kept so onDestroy can dismiss the fail dialog if it is still open.
     */
    FailDialog failDialog;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_asking, null);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        position = bundle.getInt("position");
        LogUtils.debug("position = " + position);
        // Requires position to lie within the current message's question list; that question's
        // options become answers.
        question = QAMessageWrapper.getInstance().getMessage().questions.get(position);
        answers = question.options;
        // initBtn must run before any countdown starts, because setUserVisibleHint waits for btns
        // and the finish callback paints through it.
        initBtn();
        // The pager builds the next page ahead of time; its countdown starts when it is shown.
        if (getUserVisibleHint()) {
            initTimer();
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null btns means the views are already bound; a hint that arrives earlier is
        // skipped here and picked up by prepareContentView through getUserVisibleHint.
        if (isVisibleToUser && btns != null && !timerStarted) {
            initTimer();
        }
    }

    /**
     * Stores the page index in the arguments, where prepareContentView reads it back.
     */
    public static AskingFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        AskingFragment fragment = new AskingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Resets all four buttons to the white background and numbers the question from one, so
     * position 2 shows "3. ". Only as many buttons as there are options get a label; the rest keep
     * their layout text.
     */
    private void initBtn() {
        btns = new Button[]{mBtn1, mBtn2, mBtn3, mBtn4};

        for (Button button : btns) {
            button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_white_round_raduis));
        }
        mTextQuestion.setText(position + 1 + ". " + CryptoUtil.decrypt(question.name, "GzbHMWaSnfWGgx040sTslznABqA2+z9KC969loDirerv7StIQsBMeg=="));
        if (ListUtils.isNotEmpty(answers)) {
            for (int i = 0; i < answers.size(); i++) {
                btns[i].setText(CryptoUtil.decrypt(answers.get(i).name, "GzbHMWaSnfWGgx040sTslznABqA2+z9KC969loDirerv7StIQsBMeg=="));
            }
        }
        // A player who is already out only watches, with every button disabled.
        if (QAMessageWrapper.getInstance().isTourist()) {
            setPageEnable(false);
        }
    }

    /**
     * The total comes from the shared time limit minus the whole seconds the phone spent offline.
     * For a 10 s limit and 3500 ms offline, 3500 / 1000 is 3 in long division, leaving 7 s, or
     * 7000 ms in the future.
     */
    private void initTimer() {
        timerStarted = true;
        int allTime = QAMessageWrapper.getInstance().getQuestionTimeLimit();

        long currentTimestamp = AnswerCountdown.getInstance().getElapsedMillis();
        // 问题开始的时间戳
        long questionBeginTimeStampo = question.beginTime.getTime();

        // 倒计时滞后时间
        long needMinus = currentTimestamp - questionBeginTimeStampo;

        // 该套题倒计时总时长 -- 当前手机时间离线的秒数
        allTime = (int) (allTime - QAMessageWrapper.getInstance().getOffTime() / 1000);

        // The offline time is cleared after use so the next page does not subtract it a second
        // time.
        QAMessageWrapper.getInstance().setOffTime(0);

        LogUtils.debug("答题倒计总时 = " + allTime + " 秒");

        LogUtils.debug("第" + position + "套问题 开始时间 = " + TimeUtils.formatTime(System.currentTimeMillis()));

        // The tag includes the position, so each page owns its own timer and onDestroy can cancel
        // exactly this one.
        CountdownTimer.getInstance()
                .setTag(AskingFragment.class.getSimpleName() + String.valueOf(position))
                .setMillisInFuture(allTime * 1000)
                .setCountdownInterval(1000)
                .setTickListener(new CountdownTimer.CountdownTickListener() {
                    @Override
                    public void onTick(long pMillisUntilFinished) {
                        LogUtils.debug("pMillisUntilFinished = " + pMillisUntilFinished);
                        // Shows whole seconds left, truncated: 6400 ms shows 6.
                        mTextTime.setText("" + pMillisUntilFinished / 1000);
                    }
                })
                .setFinishListener(new CountdownTimer.CountdownFinishListener() {
                    @Override
                    public void onFinish() {
                        // Time running out is what triggers judging the answer.
                        setRightAnswer();
                    }
                })
                .start();
    }

    /**
     * 答案页面 显示正确的那个
     */
    private void setRightAnswer() {
        // Paints every option flagged isRight == 1 green, whatever was chosen, so the player
        // always sees the right answer.
        for (int i = 0; i < question.options.size(); i++) {
            if (question.options.get(i).isRight == 1) {
                btns[i].setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_69d550_radius));
            }
        }

        LogUtils.debug("第" + position + "套问题 倒计时结束&&缓冲2秒时间 = " + TimeUtils.formatTime(System.currentTimeMillis()));

        // Tourists are never judged and always move on. Otherwise, a missing answer and a wrong
        // one both lead to WRONG and showWrong, while a right one leads to RIGHT. The event goes
        // out after interval, but showWrong runs at once.
        if (QAMessageWrapper.getInstance().isTourist()) {
            handler.sendEmptyMessageDelayed(RIGHT, interval);
        } else {
            if (selectPosition == -1) {
                LogUtils.debug("没有作答 -- >");
                handler.sendEmptyMessageDelayed(WRONG, interval);
                showWrong();
            } else {
                // Only a wrong choice is repainted red; a right choice is repainted green.
                if (answers.get(selectPosition).isRight == 0) {
                    btns[selectPosition].setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_f04848_radius));
                    handler.sendEmptyMessageDelayed(WRONG, interval);
                    showWrong();
                } else {
                    LogUtils.debug("答对");
                    btns[selectPosition].setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_69d550_radius));
                    handler.sendEmptyMessageDelayed(RIGHT, interval);
                }
            }
        }
    }

    /**
     * Turns the delayed RIGHT and WRONG codes into AnswerResultEnum events; any other code is
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.debug("handle Message ");
            switch (msg.what) {
                case RIGHT:
                    EventBus.getDefault().post(AnswerResultEnum.next);
                    break;
                case WRONG:
                    EventBus.getDefault().post(AnswerResultEnum.wrong);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 答错了
     */
    private void showWrong() {
        double reviveNum = QAMessageWrapper.getInstance().getReviveNum();
        // 如果可以使用复活卡
        if (canUseCard()) {
            LogUtils.debug("答错, 使用复活卡");
            EventBus.getDefault().post(AnswerResultEnum.help);
        } else {
            LogUtils.debug("答错");
            // Marking the player a tourist disables answering on every later page and makes their
            // results always post next.
            QAMessageWrapper.getInstance().setTourist(true);
            failDialog = new FailDialog(getActivity());
            failDialog.setQuestion(CryptoUtil.decrypt(question.name, "GzbHMWaSnfWGgx040sTslznABqA2+z9KC969loDirerv7StIQsBMeg=="));
            failDialog.setTextNum((position + 1) + "");
            // If no option is flagged right, the dialog is shown without a right answer.
            if (getRightPosition() != -1) {
                failDialog.setRightAnswer(CryptoUtil.decrypt(answers.get(getRightPosition()).name, "GzbHMWaSnfWGgx040sTslznABqA2+z9KC969loDirerv7StIQsBMeg=="));
            }
            failDialog.show();
        }
    }

    /**
     * 如果可以使用复活卡, 逻辑上先扣算出总数
     */
    private boolean canUseCard() {
        // Consumes a card as a side effect. With reviveNum 1.0 and a limit of 1, both counters
        // drop to 0 and the method returns true; the next call returns false. Each call that
        // returns true spends one card.
        double reviveNum = QAMessageWrapper.getInstance().getReviveNum();
        int reviveNumLimited = QAMessageWrapper.getInstance().getReviveNumLimited();
        // 如果可以使用复活卡
        if (reviveNum >= 1 && reviveNumLimited > 0) {
            QAMessageWrapper.getInstance().setReviveNum(reviveNum - 1);
            QAMessageWrapper.getInstance().setReviveNumLimited(reviveNumLimited - 1);
            return true;
        }
        return false;
    }

    /**
     * Returns the index of the first option flagged right, or -1 if no option is.
     */
    private int getRightPosition() {
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).isRight == 1) {
                return i;
            }
        }
        return -1;
    }

    @OnClick({R.id.button_answer1, R.id.button_answer2, R.id.button_answer3, R.id.button_answer4})
    public void onClick(View view) {
        // Each button maps to its index in btns and answers, and the page is locked against a
        // second tap.
        switch (view.getId()) {
            case R.id.button_answer1:
                selectPosition = 0;
                setPageEnable(false);
                break;
            case R.id.button_answer2:
                selectPosition = 1;
                setPageEnable(false);
                break;
            case R.id.button_answer3:
                selectPosition = 2;
                setPageEnable(false);
                break;
            case R.id.button_answer4:
                selectPosition = 3;
                setPageEnable(false);
                break;
        }
        // A button whose index has no option is ignored.
        if (answers == null || selectPosition >= answers.size()) {
            selectPosition = -1;
            setPageEnable(true);
            return;
        }
        // The choice shows green at once; the end of the countdown repaints it red if it was
        // wrong.
        btns[selectPosition].setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_69d550_radius));

        // The choice is submitted right away, before the countdown ends.
        postHelp();
    }

    private boolean isLast() {
        return position == QAMessageWrapper.getInstance().getMessage().questions.size() - 1;
    }

    /**
     * Sends the chosen option to the server. A successful response leaves the screen as it is.
     */
    private void postHelp() {
        Req1311004 postData = getSelectData();
        HttpRequester.getInstance().post("https://service.example/app-fund/ask/answer",
                postData,
                BaseResponse.class,
                new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((BaseResponse) response);
                    }

                    public void handleResponse(BaseResponse res) {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The callback can arrive after the fragment is detached; then there is no
                        // context for drawables, so nothing is done.
                        if (getContext() == null) {
                            return;
                        }
                        // Undoing the choice lets the player answer again: the backgrounds go
                        // white and the buttons unlock unless the player is a tourist.
                        selectPosition = -1;
                        for (Button button : btns) {
                            button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_white_round_raduis));
                        }
                        setPageEnable(!QAMessageWrapper.getInstance().isTourist());
                    }
                });
    }

    /**
     * Builds the request from the shared period id and this question's id; optionId is set only
     * when an option has been chosen.
     */
    private Req1311004 getSelectData() {
        Req1311004 data = new Req1311004();
        data.periodId = QAMessageWrapper.getInstance().getPeriodId();
        data.questionId = question.id;
        if (selectPosition != -1) {
            data.optionId = question.options.get(selectPosition).id;
        }
        return data;
    }

    /**
     * Enables or disables all four answer buttons together.
     */
    private void setPageEnable(boolean enable) {
        for (Button button : btns) {
            button.setEnabled(enable);
        }
    }

    @Override
    public void onDestroyView() {
        LogUtils.debug("第" + position + "套问题 结束时间 = " + TimeUtils.formatTime(System.currentTimeMillis()));
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels only this page's countdown, using the same tag it was started with, and closes
        // any open fail dialog.
        CountdownTimer.getInstance().cancel(AskingFragment.class.getSimpleName() + String.valueOf(position));
        if (failDialog != null) {
            failDialog.dismiss();
        }
        super.onDestroy();
    }

}
