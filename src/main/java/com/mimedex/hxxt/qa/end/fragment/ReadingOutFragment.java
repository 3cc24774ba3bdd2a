/*
 * Shows the pending state of an exam the user did not take part in. It loads the current exam id
 * from the QAMessageWrapper singleton and queries the success-rate endpoint. When the exam's
 * status is 2 and the user has not joined, it writes the formatted end time into mTextEndTime and
 * posts the whole response on the default EventBus for any subscriber.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res1313022;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.util.DateUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ReadingOutFragment extends BaseListFragment {

    @BindView(R.id.text_end_time)
    TextView mTextEndTime;

    /**
     * -1 marks an unset id and triggers the fallback in getData.
     */
    private long examId = -1;


    public ReadingOutFragment() {
        // Required empty public constructor
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_reading_out, null);
        ButterKnife.bind(this, view);
        // Overwrites the default, so the fallback in getData runs only when the exam's own id is
        // -1.
        examId = QAMessageWrapper.getInstance().getiVolunteerAskExam().id;
        getData();
        return view;

    }


    private void getData() {
        if (examId == -1) {//如果没有examId 则使用答题详情中的examId
            // Assumes the exam detail has at least one question and takes the first one's examId.
            examId = QAMessageWrapper.getInstance().getiAskExamDetail().iVolunteerAskExamUserQuestion.get(0).examId;
        }
        Map<String, String> map = new HashMap<>();
        map.put("examId", examId + "");
        HttpRequester.getInstance().request("https://portal.example/app-fund/ask/exam/getSuccessRate", Res1313022.class, map, new ResponseListener<Res1313022>() {
            @Override
            public void onResponse(Res1313022 response) {
                // For other status values the screen stays as it is; a failure code or missing
                // data shows the server's message as a toast instead.
                if (response.code.equals("0") && response.data != null) {//成功
                    if (response.data.status == 2) {
                        if (response.data.isJoin == 0) {//未参加
                            String endTime = DateUtils.formatTimeOfDay(response.data.endTime);
                            // The resource string is a format pattern, and the end time, formatted
                            // as a time of day, fills its placeholder.
                            mTextEndTime.setText(String.format(getAddString(R.string.format_reading_out_end_tip), endTime));
                            EventBus.getDefault().post(response);
                        }
                    } else if (response.data.status == 3) {
                    }
                } else {
                    showToast(response.message);
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(error.getMessage());
            }
        });
    }

}
