/*
 * Shows an advertisement image that opens its link in BrowserActivity, and a button whose label
 * counts down five seconds. A tap on the button requests the end info for the current period id
 * and stores it in QAMessageWrapper. It then posts somebody or nobody on EventBus, depending on
 * whether allRightNum is above zero. Destroying the fragment cancels every countdown timer.
 */
package com.mimedex.hxxt.qa.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.bean.res.Res1311006;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.im.utils.CountdownTimer;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.qa.inter.AnswerResultEnum;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.util.LogUtils;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 核算中
 */

public class CalculateFragment extends BaseListFragment {
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.btn)
    Button mBtn;
    /**
     * Seconds that have passed in the five-second wait; each handler message adds one.
     */
    int count = 0;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_calculate, null);
        ButterKnife.bind(this, view);

        LogUtils.debug("QAMessageWrapper.getInstance().getAdCoverImage() = " + QAMessageWrapper.getInstance().getAdCoverImage());
        Glide.with(getActivity())
                .load(QAMessageWrapper.getInstance().getAdCoverImage())
                .placeholder(R.mipmap.login)
                .into(mImage);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BrowserActivity.class);
                // The link comes from the period detail, while the image itself comes from
                // getAdCoverImage.
                intent.putExtra("URL", QAMessageWrapper.getInstance().getDetail().period.adCoverImageUrl);
                startActivity(intent);
            }
        });

        mBtn.setText("奖金核算中，请耐心等待（5秒）");
        // Starts the once-a-second tick that drives the label countdown.
        handler.sendEmptyMessageDelayed(0, 1000);

        // A tap calls getResult; the label says the result is ready only after the fifth tick.
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getResult();
            }
        });
        return view;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick adds one to count, relabels with 5 - count seconds and schedules the next
            // tick. The first tick, after 1 s, shows 4. On the fifth tick, count reaches 5: the
            // tick that was just scheduled is removed, and the ready label replaces the countdown
            // and enables the button.
            count++;
            super.handleMessage(msg);
            mBtn.setText("奖金核算中，请耐心等待（" + (5 - count) + "秒）");
            handler.sendEmptyMessageDelayed(0, 1000);
            if (count >= 5) {
                handler.removeMessages(0);
                mBtn.setText("奖金已核算出，点击查看");
                mBtn.setEnabled(true);
            }
        }
    };

    private void getResult() {
        Map<String, String> params = new HashMap<>();
        params.put("periodId", QAMessageWrapper.getInstance().getPeriodId() + "");

        HttpRequester.getInstance().get("https://service.example/app-fund/ask/getAnswerEndInfo", Res1311006.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResult((Res1311006) response);
            }

            public void handleResult(Res1311006 res) {
                // Only code "0" is handled. The data is stored even when it is null, but an event
                // is posted only when the data is present.
                if (res.code.equals("0")) {
                    Res1311006.AnswerEndInfo data = res.data;
                    QAMessageWrapper.getInstance().setEndInfo(data);
                    if (data != null) {
                        if (data.allRightNum > 0) {
                            EventBus.getDefault().post(AnswerResultEnum.somebody);
                        } else {
                            EventBus.getDefault().post(AnswerResultEnum.nobody);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelAll stops every tagged countdown, not only those started from this fragment.
        CountdownTimer.getInstance().cancelAll();
    }
}
