/*
 * Shows the round's ad cover image for five seconds while results are prepared, then asks the
 * server for the round's end info. Whether anyone answered every question right decides if a
 * somebody or a nobody result event is posted, and AskingActivity turns that event into the
 * matching result fragment. The countdown is a shared CountdownTimer instance that is started here
 * and stopped in onDestroy.
 */
package com.mimedex.hxxt.qa.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res1311006;
import com.mimedex.hxxt.im.utils.CountdownTimer;
import com.mimedex.hxxt.qa.inter.AnswerResultEnum;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CalculateActivity extends ToolBarActivity {

    @BindView(R.id.image)
    ImageView mImage;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_calculate;
    }

    @Override
    public void prepareContentView() {
        // The placeholder stays on screen until the cover image loads, and also when the stored
        // URL is empty.
        Glide.with(this).load(QAMessageWrapper.getInstance().getAdCoverImage())
                .placeholder(R.mipmap.login)
                .into(mImage);
        // Runs five seconds at one-second ticks. Only the finish callback is used, and it requests
        // the result.
        CountdownTimer.getInstance()
                .setDuration(5000)
                .setInterval(1000)
                .setFinishListener(new CountdownTimer.CountdownFinishListener() {
                    @Override
                    public void onFinish() {
                        getResult();
                    }
                })
                .start();
    }

    @Override
    public void prepareContentData() {

    }

    @Override
    protected boolean getToolBarVisible() {
        return false;
    }

    private void getResult() {
        String url = "https://app.example/app-fund/ask/getAnswerEndInfo";
        Map<String, String> params = new HashMap<>();
        // The period id comes from the shared wrapper, where ComingSoonActivity stores it before
        // the round.
        params.put("periodId", String.valueOf(QAMessageWrapper.getInstance().getPeriodId()));
        HttpRequester.getInstance().request(url, Res1311006.class, params, new ResponseListener<Res1311006>() {
            @Override
            public void onResponse(Res1311006 response) {
                // The end info is stored even when it is null; no result event is posted when data
                // is missing, so the screen keeps waiting. A failed request closes it.
                if (response.code.equals("0")) {
                    Res1311006.AnswerEndInfo data = response.data;
                    QAMessageWrapper.getInstance().setEndInfo(data);
                    if (data != null) {
                        // Any positive allRightNum posts somebody. For example, 3 posts somebody
                        // and 0 posts nobody.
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
                showToast(R.string.request_fail);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared countdown so its finish callback does not request results after this
        // screen is gone.
        CountdownTimer.getInstance().stop();
    }


}
