/*
 * Shows one question from the exam detail stored in QAMessageWrapper, chosen by the page position
 * given to newInstance, with four option buttons and a countdown. The countdown starts only once
 * the page is both built and visible, and when it ends it posts EndEnum.next on the default
 * EventBus. Tapping an option highlights it, disables all buttons and sends the choice to the
 * server. A successful response's data is posted on the EventBus. A network error restores the
 * buttons for another try.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.req.Req1313023;
import com.mimedex.hxxt.bean.res.Res1313021;
import com.mimedex.hxxt.bean.res.Res1313023;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.im.utils.CountdownTimer;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.qa.inter.EndEnum;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class QAEndAskingFragment extends BaseListFragment {

    @BindView(R.id.text_time)
    TextView mTextTime;
    @BindView(R.id.text_question)
    TextView mTextQuestion;
    @BindView(R.id.button_answer1)
    Button mBtn1;
    @BindView(R.id.button_answer2)
    Button mBtn2;
    @BindView(R.id.button_answer3)
    Button mBtn3;
    @BindView(R.id.button_answer4)
    Button mBtn4;
    @BindView(R.id.layout_normal)
    LinearLayout mLayoutNormal;
    @BindView(R.id.layout_last)
    LinearLayout mLayoutLast;
    @BindView(R.id.text_counter)
    TextView mTextCounter;
    /**
     * Zero-based index into the stored question list; the question text shows it plus one, and it
     * also names this page's countdown timer.
     */
    private int position;

    private String questionName;
    /**
     * Options of this page's question in list order; option i is shown on btns[i] and sent when
     * btns[i] is tapped.
     */
    private List<Res1313021.VolunteerAskQuestionOption> options;
    private Res1313021.VolunteerAskExamUserQuestion question;
    /**
     * Index of the tapped button, -1 until the first tap; onAnswerFailed uses it to reset the
     * highlighted button.
     */
    private int selectPosition = -1;
    /**
     * Stays null until initBtn runs, so setUserVisibleHint can tell whether the view and question
     * are ready.
     */
    private Button[] btns;
    /**
     * Set by initCounter so a page that becomes visible again does not start a second timer.
     */
    private boolean counterStarted;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    /**
     * The position travels in the arguments Bundle, which the framework keeps when it recreates
     * the fragment, and is read back in prepareContentView.
     */
    public static QAEndAskingFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        QAEndAskingFragment fragment = new QAEndAskingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_asking, null);
        ButterKnife.bind(this, view);
        position = getArguments().getInt("position");
        // Depends on PrepareFragment having stored the exam detail; position must be below the
        // list size or get throws IndexOutOfBoundsException.
        question = QAMessageWrapper.getInstance().getiAskExamDetail().iVolunteerAskExamUserQuestion.get(position);
        questionName = question.volunteerAskQuestionLibrary.name;
        options = question.volunteerAskQuestionOption;
        initBtn();
        // The pager builds the next page ahead of time; its countdown starts when it is shown.
        if (getUserVisibleHint()) {
            initCounter();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This covers a page that is built while hidden and shown later. For example, the pager
        // pre-builds page 2, so its view exists but the hint is false. When the user reaches it,
        // the hint turns true, btns is set and counterStarted is false, so the countdown starts
        // here exactly once.
        if (isVisibleToUser && btns != null && !counterStarted) {
            initCounter();
        }
    }

    private void initBtn() {
        // init views
        btns = new Button[]{mBtn1, mBtn2, mBtn3, mBtn4};
        for (Button btn :
                btns) {
            // Every button starts with the plain white background, so no highlight is carried
            // over.
            btn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_white_round_raduis));
        }
        // For position 0 the text reads "1. " followed by the question name.
        mTextQuestion.setText((position + 1) + ". " + questionName);
        if (ListUtils.isNotEmpty(options)) {
            // Buttons past the last option keep their layout text, and taps on them are ignored in
            // onClick.
            for (int i = 0; i < options.size(); i++) {
                btns[i].setText(options.get(i).name);
            }
        }
    }

    @OnClick({R.id.button_answer1, R.id.button_answer2, R.id.button_answer3, R.id.button_answer4})
    public void onClick(View view) {
        // Maps the four button ids to indexes 0 to 3, in the same order as btns.
        switch (view.getId()) {
            case R.id.button_answer1:
                selectPosition = 0;
                break;
            case R.id.button_answer2:
                selectPosition = 1;
                break;
            case R.id.button_answer3:
                selectPosition = 2;
                break;
            case R.id.button_answer4:
                selectPosition = 3;
                break;
        }
        // A button whose index has no option is ignored. Otherwise the chosen button is highlighted.
        if (options == null || selectPosition >= options.size()) {
            return;
        }
        btns[selectPosition].setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_69d550_radius));
        // Disabling every button allows one answer per page, until a network error re-enables
        // them.
        setPageEnable(false);
        postAnswer(options.get(selectPosition));

    }

    private void setPageEnable(boolean enable) {
        for (Button btn :
                btns) {
            btn.setEnabled(enable);
        }
    }

    private void initCounter() {
        counterStarted = true;

        // Kept only for the log line that reports the elapsed seconds when the timer ends.
        final long startTime = System.currentTimeMillis();

        long interval = 1000L;
        long start = question.beginTime;
        long end = question.endTime;
        // One second is added to the question's window, so a question from 5000 to 15000 ms counts
        // down 11000 ms.
        long duration = end - start + 1000;


        // The timer name joins the class name and the position, such as QAEndAskingFragment3 for
        // position 3, so each page uses its own name.
        CountdownTimer.getInstance().create(QAEndAskingFragment.class.getSimpleName() + String.valueOf(position))
                .setDuration(duration)
                .setInterval(interval)
                .setTickListener(new CountdownTimer.CountdownTickListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division shows whole seconds, so 9500 ms remaining displays 9.
                        mTextTime.setText(millisUntilFinished / 1000 + "");
                    }
                })
                .setFinishListener(new CountdownTimer.CountdownFinishListener() {
                    @Override
                    public void onFinish() {
                        LogUtils.log("endendendendendendendendendend");
                        LogUtils.log("开始----》结束时间间隔 ================》 " + (System.currentTimeMillis() - startTime) / 1000);
                        // Posted when the countdown ends, whether or not an answer was chosen.
                        EventBus.getDefault().post(EndEnum.next);
                    }
                }).start();
    }

    private void postAnswer(Res1313021.VolunteerAskQuestionOption option) {
        Req1313023 req1313023 = new Req1313023();
        // The request identifies the answer by exam, question and the chosen option's id.
        req1313023.examId = question.examId;
        req1313023.questionId = question.questionId;
        req1313023.optionId = option.id;
        HttpRequester.getInstance().post("https://zx.quizapp.example/app-fund/ask/exam/addExamOption", req1313023, Res1313023.class, new ResponseListener<Res1313023>() {
            @Override
            public void onResponse(Res1313023 response) {
                handleAnswerResult(response);
            }

            public void handleAnswerResult(Res1313023 response) {
                if (response.code.equals("0")) {
                    // On success the response data is broadcast for listeners to show the answer
                    // outcome. A refused answer shows the server's message; after a network error
                    // the user can answer again.
                    EventBus.getDefault().post(response.data);
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                onAnswerFailed();
            }
        });
    }

    private void onAnswerFailed() {
        // Once the fragment is detached there is no context for drawables or toasts, so the
        // failure is dropped.
        if (getContext() == null) {
            return;
        }
        // The chosen button goes back to white and all buttons are re-enabled, so the user can
        // pick again.
        btns[selectPosition].setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_white_round_raduis));
        setPageEnable(true);
        Toast.makeText(getContext(), "提交失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
