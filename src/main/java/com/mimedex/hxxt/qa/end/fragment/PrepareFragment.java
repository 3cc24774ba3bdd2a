/*
 * Shows the pre-start screen for the exam held in QAMessageWrapper and decides whether the user
 * may still enter it. When the view is built, the exam's question time limit and revive-card limit
 * are put into the tip line. The go button sends the exam id to the server and receives the exam
 * detail. If the server time is not past the first question's start, the detail is stored back in
 * QAMessageWrapper and EndEnum.start is posted on the default EventBus. Otherwise the user is sent
 * to QAEndEndActivity. The wrapper must already hold the exam before this view is built.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res1313021;
import com.mimedex.hxxt.bean.res.Res1313031;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.qa.end.activity.QAEndEndActivity;
import com.mimedex.hxxt.qa.inter.EndEnum;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PrepareFragment extends BaseListFragment {

    /**
     * Tip line bound by PrepareFragment_ViewBinding; it is filled once in prepareContentView with
     * the exam's two limits.
     */
    @BindView(R.id.text_num)
    TextView mTextNum;
    /**
     * Copied from the wrapper's exam when the view is built and sent as the examId query value;
     * onClick treats -1 as missing data and shows an error toast instead of calling the server.
     */
    private long examId;
    /**
     * Exam read from QAMessageWrapper; only its id, questionTimeLimit and reviveCardLimit are used
     * here.
     */
    private Res1313031.IVolunteerAskExam exam;
    private String test = "{\"level\":\"0\",\"code\":\"0\",\"message\":\"操作成功\",\"data\":{\"newTime\":1522389419708,\"volunteerAskExam\":{\"id\":202,\"name\":\"法拉利基础知识\",\"sponsorId\":19,\"beginTime\":\"2018-03-30 13:42:00\",\"endTime\":\"2018-03-30 14:00:00\",\"status\":1,\"coverImage\":\"https://img.quizapp.example/group1/M00/11/B4/ZfvimFq9zcWAWWRTAAEyLSywvZI072.jpg\",\"operatorId\":1,\"createTime\":\"2018-03-30 13:40:34\",\"awardType\":1,\"submitTime\":\"2018-03-30 13:58:00\",\"questionTimeLimit\":10,\"rewardAmount\":\"10.00\",\"cumulationAmount\":\"11.00\",\"adCoverImage\":\"https://img.quizapp.example/group1/M00/11/73/ZfvimVq9zdCAbvq5AAJgTWPrAoU131.jpg\",\"backgroundImage\":\"https://img.quizapp.example/group1/M00/11/73/ZfvimVq9zcuAbVXrAAJgTR7n5Rs505.jpg\",\"adLink\":\"www.baidu.com\",\"reviveCardLimit\":10,\"questionCategoryId\":49,\"invateAmount\":11,\"prizeIncrementThreshold\":0,\"prizeAverageThreshold\":220,\"difficultRatio\":\"2,8\",\"robotCount\":10},\"volunteerAskExamUserQuestionList\":[{\"id\":3247,\"examId\":202,\"fundId\":200772,\"questionId\":3842,\"serial\":0,\"beginTime\":1522389421638,\"endTime\":1522389431638},{\"id\":3248,\"examId\":202,\"fundId\":200772,\"questionId\":3857,\"serial\":1,\"beginTime\":1522389433638,\"endTime\":1522389443638},{\"id\":3249,\"examId\":202,\"fundId\":200772,\"questionId\":3862,\"serial\":2,\"beginTime\":1522389445638,\"endTime\":1522389455638},{\"id\":3250,\"examId\":202,\"fundId\":200772,\"questionId\":3891,\"serial\":3,\"beginTime\":1522389457638,\"endTime\":1522389467638},{\"id\":3251,\"examId\":202,\"fundId\":200772,\"questionId\":3994,\"serial\":4,\"beginTime\":1522389469638,\"endTime\":1522389479638},{\"id\":3252,\"examId\":202,\"fundId\":200772,\"questionId\":4002,\"serial\":5,\"beginTime\":1522389481638,\"endTime\":1522389491638},{\"id\":3253,\"examId\":202,\"fundId\":200772,\"questionId\":4009,\"serial\":6,\"beginTime\":1522389493638,\"endTime\":1522389503638},{\"id\":3254,\"examId\":202,\"fundId\":200772,\"questionId\":4029,\"serial\":7,\"beginTime\":1522389505638,\"endTime\":1522389515638},{\"id\":3255,\"examId\":202,\"fundId\":200772,\"questionId\":4063,\"serial\":8,\"beginTime\":1522389517638,\"endTime\":1522389527638},{\"id\":3256,\"examId\":202,\"fundId\":200772,\"questionId\":4086,\"serial\":9,\"beginTime\":1522389529638,\"endTime\":1522389539638}],\"iVolunteerAskExamUserQuestion\":[{\"id\":3247,\"examId\":202,\"fundId\":200772,\"questionId\":3842,\"serial\":0,\"beginTime\":1522389422000,\"endTime\":1522389432000,\"volunteerAskQuestionLibrary\":{\"id\":3842,\"name\":\"swap\u00a0\",\"categoryId\":49,\"level\":2},\"volunteerAskQuestionOption\":[{\"id\":15303,\"name\":\"交换\",\"serial\":0,\"isRight\":0,\"questionId\":3842},{\"id\":15304,\"name\":\"交易\",\"serial\":1,\"isRight\":1,\"questionId\":3842},{\"id\":15305,\"name\":\"交流\",\"serial\":2,\"isRight\":0,\"questionId\":3842},{\"id\":15306,\"name\":\"交通\",\"serial\":3,\"isRight\":0,\"questionId\":3842}]},{\"id\":3248,\"examId\":202,\"fundId\":200772,\"questionId\":3857,\"serial\":1,\"beginTime\":1522389434000,\"endTime\":1522389444000,\"volunteerAskQuestionLibrary\":{\"id\":3857,\"name\":\"usage\",\"categoryId\":49,\"level\":2},\"volunteerAskQuestionOption\":[{\"id\":15363,\"name\":\"头条\",\"serial\":0,\"isRight\":0,\"questionId\":3857},{\"id\":15364,\"name\":\"条款\",\"serial\":1,\"isRight\":1,\"questionId\":3857},{\"id\":15365,\"name\":\"兴奋\",\"serial\":2,\"isRight\":0,\"questionId\":3857},{\"id\":15366,\"name\":\"用法\",\"serial\":3,\"isRight\":0,\"questionId\":3857}]},{\"id\":3249,\"examId\":202,\"fundId\":200772,\"questionId\":3862,\"serial\":2,\"beginTime\":1522389446000,\"endTime\":1522389456000,\"volunteerAskQuestionLibrary\":{\"id\":3862,\"name\":\"eastern\",\"categoryId\":49,\"level\":2},\"volunteerAskQuestionOption\":[{\"id\":15383,\"name\":\"东方的\",\"serial\":0,\"isRight\":0,\"questionId\":3862},{\"id\":15384,\"name\":\"西部的\",\"serial\":1,\"isRight\":1,\"questionId\":3862},{\"id\":15385,\"name\":\"北部的\",\"serial\":2,\"isRight\":0,\"questionId\":3862},{\"id\":15386,\"name\":\"南部的\",\"serial\":3,\"isRight\":0,\"questionId\":3862}]},{\"id\":3250,\"examId\":202,\"fundId\":200772,\"questionId\":3891,\"serial\":3,\"beginTime\":1522389458000,\"endTime\":1522389468000,\"volunteerAskQuestionLibrary\":{\"id\":3891,\"name\":\"shock\",\"categoryId\":49,\"level\":2},\"volunteerAskQuestionOption\":[{\"id\":15499,\"name\":\"鲨鱼\",\"serial\":0,\"isRight\":0,\"questionId\":3891},{\"id\":15500,\"name\":\"亲情\",\"serial\":1,\"isRight\":1,\"questionId\":3891},{\"id\":15501,\"name\":\"感动\",\"serial\":2,\"isRight\":0,\"questionId\":3891},{\"id\":15502,\"name\":\"震惊\",\"serial\":3,\"isRight\":0,\"questionId\":3891}]},{\"id\":3251,\"examId\":202,\"fundId\":200772,\"questionId\":3994,\"serial\":4,\"beginTime\":1522389470000,\"endTime\":1522389480000,\"volunteerAskQuestionLibrary\":{\"id\":3994,\"name\":\"football\",\"categoryId\":49,\"level\":1},\"volunteerAskQuestionOption\":[{\"id\":15911,\"name\":\"球\",\"serial\":0,\"isRight\":0,\"questionId\":3994},{\"id\":15912,\"name\":\"篮球\",\"serial\":1,\"isRight\":1,\"questionId\":3994},{\"id\":15913,\"name\":\"足球\",\"serial\":2,\"isRight\":0,\"questionId\":3994},{\"id\":15914,\"name\":\"跳高\",\"serial\":3,\"isRight\":0,\"questionId\":3994}]},{\"id\":3252,\"examId\":202,\"fundId\":200772,\"questionId\":4002,\"serial\":5,\"beginTime\":1522389482000,\"endTime\":1522389492000,\"volunteerAskQuestionLibrary\":{\"id\":4002,\"name\":\"head\",\"categoryId\":49,\"level\":1},\"volunteerAskQuestionOption\":[{\"id\":15943,\"name\":\"头\",\"serial\":0,\"isRight\":0,\"questionId\":4002},{\"id\":15944,\"name\":\"眼睛\",\"serial\":1,\"isRight\":1,\"questionId\":4002},{\"id\":15945,\"name\":\"头\",\"serial\":2,\"isRight\":0,\"questionId\":4002},{\"id\":15946,\"name\":\"足\",\"serial\":3,\"isRight\":0,\"questionId\":4002}]},{\"id\":3253,\"examId\":202,\"fundId\":200772,\"questionId\":4009,\"serial\":6,\"beginTime\":1522389494000,\"endTime\":1522389504000,\"volunteerAskQuestionLibrary\":{\"id\":4009,\"name\":\"meat\",\"categoryId\":49,\"level\":1},\"volunteerAskQuestionOption\":[{\"id\":15971,\"name\":\"肉\",\"serial\":0,\"isRight\":0,\"questionId\":4009},{\"id\":15972,\"name\":\"嘴巴\",\"serial\":1,\"isRight\":1,\"questionId\":4009},{\"id\":15973,\"name\":\"头\",\"serial\":2,\"isRight\":0,\"questionId\":4009},{\"id\":15974,\"name\":\"足\",\"serial\":3,\"isRight\":0,\"questionId\":4009}]},{\"id\":3254,\"examId\":202,\"fundId\":200772,\"questionId\":4029,\"serial\":7,\"beginTime\":1522389506000,\"endTime\":1522389516000,\"volunteerAskQuestionLibrary\":{\"id\":4029,\"name\":\"apple\",\"categoryId\":49,\"level\":1},\"volunteerAskQuestionOption\":[{\"id\":16051,\"name\":\"苹果\",\"serial\":0,\"isRight\":0,\"questionId\":4029},{\"id\":16052,\"name\":\"电视\",\"serial\":1,\"isRight\":1,\"questionId\":4029},{\"id\":16053,\"name\":\"手机\",\"serial\":2,\"isRight\":0,\"questionId\":4029},{\"id\":16054,\"name\":\"电子的\",\"serial\":3,\"isRight\":0,\"questionId\":4029}]},{\"id\":3255,\"examId\":202,\"fundId\":200772,\"questionId\":4063,\"serial\":8,\"beginTime\":1522389518000,\"endTime\":1522389528000,\"volunteerAskQuestionLibrary\":{\"id\":4063,\"name\":\"yellow\",\"categoryId\":49,\"level\":1},\"volunteerAskQuestionOption\":[{\"id\":16187,\"name\":\"黄色\",\"serial\":0,\"isRight\":0,\"questionId\":4063},{\"id\":16188,\"name\":\"蓝色\",\"serial\":1,\"isRight\":1,\"questionId\":4063},{\"id\":16189,\"name\":\"紫色\",\"serial\":2,\"isRight\":0,\"questionId\":4063},{\"id\":16190,\"name\":\"棕色\",\"serial\":3,\"isRight\":0,\"questionId\":4063}]},{\"id\":3256,\"examId\":202,\"fundId\":200772,\"questionId\":4086,\"serial\":9,\"beginTime\":1522389530000,\"endTime\":1522389540000,\"volunteerAskQuestionLibrary\":{\"id\":4086,\"name\":\"fireman\",\"categoryId\":49,\"level\":1},\"volunteerAskQuestionOption\":[{\"id\":16279,\"name\":\"消防员\",\"serial\":0,\"isRight\":0,\"questionId\":4086},{\"id\":16280,\"name\":\"蓝色\",\"serial\":1,\"isRight\":1,\"questionId\":4086},{\"id\":16281,\"name\":\"紫色\",\"serial\":2,\"isRight\":0,\"questionId\":4086},{\"id\":16282,\"name\":\"棕色\",\"serial\":3,\"isRight\":0,\"questionId\":4086}]}],\"reviveCard\":0.0}}\n";

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_prepare, null);
        // Binding has to come before the setText below, since mTextNum stays null until
        // PrepareFragment_ViewBinding assigns it.
        ButterKnife.bind(this, view);
        // The wrapper has to hold the exam before this fragment's view is built; if it returns
        // null, reading exam.id throws a NullPointerException.
        exam = QAMessageWrapper.getInstance().getiVolunteerAskExam();
        examId = exam.id;
        int questionTimeLimit = exam.questionTimeLimit;
        int reviveCardLimit = exam.reviveCardLimit;
        // The format string receives the question time limit first and the revive-card limit
        // second, so its two placeholders must take integers in that order; with limits 10 and 3,
        // the first shows 10 and the second 3.
        mTextNum.setText(String.format(getString(R.string.format_qa_end_tips), questionTimeLimit, reviveCardLimit));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.btn_go)
    public void onClick(View view) {
        // examId always holds the exam's own id, so this branch is taken only when the exam itself
        // carries -1.
        if (examId == -1) {
            showToast("数据异常，请退出重试");
        } else {
            getData();
        }

    }

    private void getData() {
        // The current dialog is passed in and the returned one is kept in mLoadingDialog, so the
        // dismiss calls in both callbacks close the dialog shown here.
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), mLoadingDialog);
        Map<String, String> map = new HashMap<>();
        // examId is the only parameter and is sent as its decimal string, so an id of 15 goes as
        // "15".
        map.put("examId", String.valueOf(examId));
        HttpRequester.getInstance().get("https://zx.quizapp.example/app-fund/ask/exam/getAskExamDetail", Res1313021.class, map, new ResponseListener<Res1313021>() {
            @Override
            public void onResponse(Res1313021 response) {
                // Success responses are handed to handleExamDetail, a helper on the same anonymous
                // listener.
                handleExamDetail(response);
            }

            public void handleExamDetail(Res1313021 res1313021) {
                // Dismissing first means every branch below, including the error toasts, runs with
                // the loading dialog already closed.
                DialogUtils.dismissDialog(mLoadingDialog);
                // Only code "0" counts as success; any other code shows the server's message
                // instead.
                if (res1313021.code.equals("0")) {
                    if (res1313021.data == null) {
                        showToast("数据获取异常，请退出重试");
                    } else {
                        // With at least one question, the server time decides whether the exam can
                        // still be entered; with none, the user is sent straight to the end
                        // screen.
                        if (ListUtils.isNotEmpty(res1313021.data.iVolunteerAskExamUserQuestion)) {
                            // Only the first question's beginTime is compared, so the times of
                            // later questions never affect the choice.
                            long beginTime = res1313021.data.iVolunteerAskExamUserQuestion.get(0).beginTime;
                            // Server time at or before the first question's start means not yet
                            // started. With newTime 1000 and beginTime 1500, 1000 <= 1500 and the
                            // exam starts; with newTime 1600 it counts as already answered. Equal
                            // times still start.
                            if (res1313021.data.newTime <= beginTime) {//未完成

                                // The detail is stored before the start event is posted, because
                                // QAEndAskingFragment reads its question from this stored detail
                                // when its view is built.
                                QAMessageWrapper.getInstance().setiAskExamDetail(res1313021.data);
                                EventBus.getDefault().post(EndEnum.start);
                            } else {
                                showToast("已答过");
                                // This already-answered path opens QAEndEndActivity with no
                                // extras, unlike the empty-list path below that passes the id and
                                // a status.
                                Intent intent = new Intent(getActivity(), QAEndEndActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            showToast("已答过");
                            Intent intent = new Intent(getActivity(), QAEndEndActivity.class);
                            // The end screen gets the exam id under "id" and the integer 1 under
                            // "status".
                            intent.putExtra("id", examId);
                            intent.putExtra("status", 1);
                            startActivity(intent);
                        }
                    }
                } else {
                    // The server's message text is shown as it arrives.
                    showToast(res1313021.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the dialog and shows no toast; the go button stays
                // enabled, so tapping it again repeats the request.
                DialogUtils.dismissDialog(mLoadingDialog);
            }
        });
    }
}
