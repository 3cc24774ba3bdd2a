/*
 * Shows the results after answering: the number of correct answers and up to three award winners,
 * each with a name, prize and avatar. The data comes from QAMessageWrapper.getEndInfo when the
 * view is created. When the result info is absent, a toast is shown and a background task waits
 * 2.5 seconds before asking the main-thread handler to finish the activity. The go button opens
 * AnswerDetailActivity and closes the current screen.
 */
package com.mimedex.hxxt.qa.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res1311006;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.qa.activity.AnswerDetailActivity;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AnswerCompleteFragment extends BaseListFragment {

    @BindView(R.id.text_num)
    TextView mTextNum;
    @BindView(R.id.text_name1)
    TextView mTextName1;
    @BindView(R.id.text_name2)
    TextView mTextName2;
    @BindView(R.id.text_name3)
    TextView mTextName3;
    @BindView(R.id.text_bonus1)
    TextView mTextBonus1;
    @BindView(R.id.text_bonus2)
    TextView mTextBonus2;
    @BindView(R.id.text_bonus3)
    TextView mTextBonus3;
    @BindView(R.id.draweeView1)
    SimpleDraweeView draweeView1;
    @BindView(R.id.draweeView2)
    SimpleDraweeView draweeView2;
    @BindView(R.id.draweeView3)
    SimpleDraweeView draweeView3;
    @BindView(R.id.btn_go_video)
    Button mBtnGo;
    @BindView(R.id.text_tip)
    TextView mTextTip;
    /**
     * These parallel arrays hold the three award slots, so index i addresses the name, bonus and
     * avatar of the i-th award.
     */
    private TextView[] mTextNames;
    private TextView[] mTextBonus;
    private SimpleDraweeView[] draweeViews;


    private Res1311006.AnswerEndInfo endInfo;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AnswerCompleteFragment.
     */
    public static AnswerCompleteFragment newInstance(int flag) {
        AnswerCompleteFragment fragment = new AnswerCompleteFragment();
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_answer_complete, null);
        ButterKnife.bind(this, view);
        // The arrays are filled after bind, since the fields are null before it.
        mTextNames = new TextView[]{mTextName1, mTextName2, mTextName3};
        mTextBonus = new TextView[]{mTextBonus1, mTextBonus2, mTextBonus3};
        draweeViews = new SimpleDraweeView[]{draweeView1, draweeView2, draweeView3};
        setEndInfo();
        return view;
    }

    @OnClick(R.id.btn_go_video)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_video:
                DialogUtils.startActivity(getActivity(), AnswerDetailActivity.class);
                // Finishing after the launch keeps this screen out of the back stack.
                getActivity().finish();
                break;
        }
    }

    private void setEndInfo() {
        endInfo = QAMessageWrapper.getInstance().getEndInfo();
        if (endInfo != null) {
            // Only haveMV == 1 reveals the tip and button; otherwise they keep the visibility set
            // in the layout.
            if (endInfo.haveMV == 1) {//显示查看解析的按钮和提示语
                mTextTip.setVisibility(View.VISIBLE);
                mBtnGo.setVisibility(View.VISIBLE);
            }
            List<Res1311006.AwardRecord> awards = endInfo.awards;
            //获取正确题目数
            mTextNum.setText(String.valueOf(endInfo.allRightNum));
            int awardType = endInfo.awardType;
            // When there are no awards, all three slots keep their layout content.
            if (ListUtils.isNotEmpty(awards)) {
                int size = awards.size();
                // The loop always covers three slots. For example, with 2 awards, slots 0 and 1
                // are filled and slot 2 is made INVISIBLE, so the layout keeps its space.
                for (int i = 0; i < 3; i++) {
                    if (i < size) {
                        mTextNames[i].setText(awards.get(i).fundName);
                        // Award type 1 shows money with a yen sign; any other type shows
                        // positive-energy points, e.g. 50 becomes "50 点".
                        if (awardType == 1) {
                            mTextBonus[i].setText("¥ " + awards.get(i).money);
                        } else {
                            mTextBonus[i].setText(String.valueOf(awards.get(i).positiveEnergy) + " 点");
                        }
                        draweeViews[i].setImageURI(awards.get(i).headImage);
                    } else {
                        mTextNames[i].setVisibility(View.INVISIBLE);
                        mTextBonus[i].setVisibility(View.INVISIBLE);
                        draweeViews[i].setVisibility(View.INVISIBLE);
                    }
                }
            }

        } else {
            showToast("结算异常,即将退出当前界面");
            // The sleep runs off the main thread, and the handler then does the finishing on the
            // thread it belongs to.
            AppApplication.getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2500);
                        handler.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The Handler attaches to the looper of the thread that constructs the fragment. Any message
     * finishes the activity, and the null check covers a fragment detached during the delay.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };
}
