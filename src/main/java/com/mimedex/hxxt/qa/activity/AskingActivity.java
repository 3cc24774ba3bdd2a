/*
 * Runs the live question round. It builds one question page for each question in the shared
 * QAMessageWrapper message. A viewer who joins mid-round is moved to the question whose time
 * window holds the countdown clock. Answer outcomes arrive as AnswerResultEnum events on the main
 * thread. Each one either moves the pager forward, opens the calculating page after the last
 * question, or swaps the pager for a round-finished fragment. Meanwhile a Handler loop asks the
 * server for watcher, answerer and revive card counts every 6.5 seconds. The loop ends when the
 * calculating page opens or the activity is destroyed, and destroying the activity also stops
 * TimerService.
 */
package com.mimedex.hxxt.qa.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req1311004;
import com.mimedex.hxxt.bean.res.Res1311002;
import com.mimedex.hxxt.bean.res.Res1311005;
import com.mimedex.hxxt.qa.dialog.QAShareDialog;
import com.mimedex.hxxt.qa.dialog.QAToast;
import com.mimedex.hxxt.qa.fragment.AnswerCompleteFragment;
import com.mimedex.hxxt.qa.fragment.AskingFragment;
import com.mimedex.hxxt.qa.fragment.CalculateFragment;
import com.mimedex.hxxt.qa.fragment.NobodyCompleteFragment;
import com.mimedex.hxxt.qa.inter.AnswerMessage;
import com.mimedex.hxxt.qa.inter.AnswerResultEnum;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.qa.service.AnswerCountdown;
import com.mimedex.hxxt.qa.service.TimerService;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskingActivity extends ToolBarActivity {

    /**
     * This is the only what value the handler sends or removes. The handler itself ignores what,
     * so any message it receives starts one count request.
     */
    private static final int PERSON_DATA = 10;

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.fragment_container)
    FrameLayout frameLayout;
    @BindView(R.id.fragment_container_all)
    FrameLayout frameLayoutAll;
    @BindView(R.id.bar_right_text)
    TextView mTextBarRight;
    @BindView(R.id.text_person_num)
    TextView mTextPersonNum;
    @BindView(R.id.text_card_num)
    TextView mTextCardNum;
    @BindView(R.id.card_layout)
    RelativeLayout mLayoutCard;
    /**
     * Holds one page per question, with position i showing question i. It is filled once in
     * prepareContentView and handed to the adapter as the same list, so the pager's page count
     * equals the question count.
     */
    private List<AskingFragment> fragmentList = new ArrayList<AskingFragment>();
    private AnswerMessage msg;
    /**
     * Left null when the shared message has no questions; the wrong/next cases then throw on
     * questions.size().
     */
    public List<Res1311002.IVolunteerAskPeriodQuestion> questions;
    private FragmentAdapter mAdapter;
    private PreferenceHelper spUtil;
    /**
     * Set in onDestroy and read by both poll callbacks, so a reply that arrives after the screen
     * closes does not schedule another poll.
     */
    private boolean destroyed;


    @Override
    public int getLayoutId() {
        return R.layout.activity_asking;
    }

    @Override
    public void prepareContentView() {
        setSwipeBackEnable(false);
        // Registered here and unregistered in onDestroy. While registered, answer events reach
        // onEvent and count results reach setPersonNum.
        EventBus.getDefault().register(this);
        spUtil = PreferenceHelper.init(this);
        msg = QAMessageWrapper.getInstance().getMessage();

        // Shows the starting revive card count from the shared wrapper. Polled results and the
        // help case overwrite it later.
        mTextCardNum.setText("复活卡：" + QAMessageWrapper.getInstance().getReviveNum());
        if (msg != null) {
            if (ListUtils.isNotEmpty(msg.questions)) {
                questions = msg.questions;
                for (int i = 0; i < questions.size(); i++) {

                    AskingFragment fragment = AskingFragment.newInstance(i);
                    fragmentList.add(fragment);
                }
            }
        }
        // Starts the count loop at once. Each reply or error then schedules the next request 6.5
        // seconds later, so the chain keeps a single poll going instead of firing on a fixed
        // timer.
        handler.sendEmptyMessage(PERSON_DATA);


        // The cast holds because fragmentList is created as an ArrayList. With no questions the
        // adapter gets an empty list and the pager has no pages.
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), (ArrayList<AskingFragment>) fragmentList);

        viewPager.setVisibility(View.VISIBLE);
        viewPager.setAdapter(mAdapter);


    }


    @Override
    public void prepareContentData() {
        mTextBarRight.setText(R.string.share);
        mTextBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAShareDialog dialog = new QAShareDialog(AskingActivity.this);
                dialog.setCode(spUtil.getString("inviteCode"));
                dialog.show();
            }
        });
        // Only a tourist, someone who joined after the round began, is moved forward. The first
        // question whose window strictly contains the countdown's elapsed time becomes current,
        // and the time already spent in it is stored as the off time. Example: beginTime 10:00:00
        // and a clock of 10:00:04 select that item with an off time of 4000 ms. If no window
        // matches, for example when the clock equals a beginTime exactly, the pager stays on its
        // first page.
        boolean isTourist = QAMessageWrapper.getInstance().isTourist();
        if (isTourist && questions != null) {
            for (int i = 0; i < questions.size(); i++) {
                long nowTime = AnswerCountdown.getInstance().getElapsedMillis();
                Date now = new Date(nowTime);
                Date beginTime = questions.get(i).beginTime;
                Date endTime = questions.get(i).endTime;
                if (now.after(beginTime) && now.before(endTime)) {
                    LogUtils.log("nowTime = " + AnswerCountdown.getInstance().getElapsedMillis());
                    LogUtils.log("beginTime = " + beginTime.getTime());
                    LogUtils.log("endTime = " + endTime.getTime());
                    LogUtils.log("currentItem = " + i);
                    viewPager.setCurrentItem(i);
                    QAMessageWrapper.getInstance().setOffTime(nowTime - beginTime.getTime());
                    break;
                }
            }
        }
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending polls are dropped before unregistering, so no request starts after the activity
        // is gone; a request already in flight does not post another.
        destroyed = true;
        handler.removeMessages(PERSON_DATA);
        EventBus.getDefault().unregister(this);
        // Stops the timer service that ComingSoonActivity started with the server time, once the
        // round screen closes.
        stopService(new Intent(this, TimerService.class));
    }

    @Override
    protected boolean getToolBarVisible() {
        return false;
    }

    private int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * 答题结果消息
     *
     * @param result nobody: 无人通关
     *               somebody: 有人通关
     *               wrong: 答错，进入下一题
     *               next: 下一题
     *               help: 求助
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnswerResultEnum result) {
        // nobody and somebody both hide the pager and the full-screen container, then put a result
        // fragment into fragment_container. wrong and next both move to the next question, or open
        // the calculating page on the last one. help shows the revive card toast.
        switch (result) {
            case nobody://无人通关
                LogUtils.log("无人通关");
                viewPager.setVisibility(View.GONE);
                frameLayoutAll.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);

                Fragment noBodyComplete = new NobodyCompleteFragment();
                FragmentTransaction noBodycompleteTransaction = getSupportFragmentManager().beginTransaction();
                // Slide transitions need API 21, so older devices replace the fragment without
                // animation. Entry slides from the end edge and exit goes toward the start edge,
                // both resolved against the layout direction so right-to-left layouts mirror them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    noBodyComplete.setEnterTransition(new Slide(GravityCompat.getAbsoluteGravity(Gravity.END, getResources().getConfiguration().getLayoutDirection())));
                    noBodyComplete.setExitTransition(new Slide(GravityCompat.getAbsoluteGravity(Gravity.START, getResources().getConfiguration().getLayoutDirection())));
                }
                noBodycompleteTransaction.replace(R.id.fragment_container, noBodyComplete);
                // commitAllowingStateLoss lets the result screen appear even when the event
                // arrives after the activity state was saved. In that case the fragment is not
                // restored if the activity is recreated.
                noBodycompleteTransaction.commitAllowingStateLoss();
                break;

            case somebody://有人通关
                LogUtils.log("有人通关");
                viewPager.setVisibility(View.GONE);
                frameLayoutAll.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);

                Fragment someBodyComplete = new AnswerCompleteFragment();
                FragmentTransaction someBodycompleteTransaction = getSupportFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    someBodyComplete.setEnterTransition(new Slide(GravityCompat.getAbsoluteGravity(Gravity.END, getResources().getConfiguration().getLayoutDirection())));
                    someBodyComplete.setExitTransition(new Slide(GravityCompat.getAbsoluteGravity(Gravity.START, getResources().getConfiguration().getLayoutDirection())));
                }
                someBodycompleteTransaction.replace(R.id.fragment_container, someBodyComplete);
                someBodycompleteTransaction.commitAllowingStateLoss();
                break;
            case wrong: //答错
                // Example with 10 questions: item 9 is the last one and opens the calculating
                // page, while item 3 scrolls smoothly to item 4.
                if (viewPager.getCurrentItem() == questions.size() - 1) {
                    openCalculatePage();
                } else {
                    viewPager.setCurrentItem(getCurrentItem() + 1, true);
                }
                break;
            case next: //下一题
                boolean isLast = viewPager.getCurrentItem() == questions.size() - 1;
                if (isLast) {
                    openCalculatePage();
                } else {
                    viewPager.setCurrentItem(getCurrentItem() + 1, true);
                }
                break;
            case help:
                QAToast qaToast = new QAToast(this);
                // The toast gets the round's revive card limit. The label is then refreshed from
                // the wrapper's current count.
                qaToast.setRest(QAMessageWrapper.getInstance().getReviveNumLimited());
                qaToast.show();
                mTextCardNum.setText("复活卡 " + QAMessageWrapper.getInstance().getReviveNum());
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPersonNum(Res1311005.Result result) {
        mTextCardNum.setText("复活卡 " + result.reviveNum);
        mTextPersonNum.setText(result.watchNum + "人围观" + "  " + result.answerNum + "人答题");
    }

    /**
     * Bound to the looper of the thread that constructs the activity. The period id is read from
     * the wrapper each time a message arrives, not captured once.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getPersonData(QAMessageWrapper.getInstance().getPeriodId());
        }
    };


    private void openCalculatePage() {
        LogUtils.log("openCalculatePage");
        viewPager.setVisibility(View.GONE);
        // Hides the revive card and count panel. Pending polls are removed next, so the counts
        // stop refreshing while the result is computed.
        mLayoutCard.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
        frameLayoutAll.setVisibility(View.VISIBLE);

        handler.removeMessages(PERSON_DATA);
        Fragment calculateFragment = new CalculateFragment();
        FragmentTransaction calculateTransaction = getSupportFragmentManager().beginTransaction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            calculateFragment.setEnterTransition(new Slide(GravityCompat.getAbsoluteGravity(Gravity.END, getResources().getConfiguration().getLayoutDirection())));
            calculateFragment.setExitTransition(new Slide(GravityCompat.getAbsoluteGravity(Gravity.START, getResources().getConfiguration().getLayoutDirection())));
        }
        // Goes into the full-screen container, unlike the result fragments, which use
        // fragment_container.
        calculateTransaction.replace(R.id.fragment_container_all, calculateFragment);
        calculateTransaction.commitAllowingStateLoss();
    }

    private void postHelp(Req1311004 req) {
        String url = "https://app.example/app-fund/ask/answer";
        // Sends a fresh request that copies only the period, question and option ids. Both the
        // reply and any error are ignored.
        Req1311004 req1 = new Req1311004();
        req1.periodId = req.periodId;
        req1.questionId = req.questionId;
        req1.optionId = req.optionId;
        HttpRequester.getInstance().request(url, req1, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    /**
     * A reply with code "0" and data updates the labels. Every reply or error then schedules the
     * next request 6.5 s later unless the activity is destroyed, so a failing network is retried
     * at the same pace.
     */
    private void getPersonData(long periodId) {
        String url = "https://app.example/app-fund/ask/getAnswerInfo";
        Map<String, String> params = new HashMap<>();
        params.put("periodId", String.valueOf(periodId));
        HttpRequester.getInstance().request(url, Res1311005.class, params, new ResponseListener<Res1311005>() {
            @Override
            public void onResponse(Res1311005 response) {
                if (response.code.equals("0")) {
                    if (response.data != null) {
                        setPersonNum(response.data);
                    }
                }
                if (!destroyed) {
                    handler.sendEmptyMessageDelayed(PERSON_DATA, 6500);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!destroyed) {
                    handler.sendEmptyMessageDelayed(PERSON_DATA, 6500);
                }
            }
        });
    }

    /**
     * 题目页面适配器
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        private ArrayList<AskingFragment> fragments;
        private FragmentManager fragmentManager;

        /**
         * Keeps the manager so setFragments can remove old pages directly.
         */
        public FragmentAdapter(FragmentManager fm, ArrayList<AskingFragment> fragments) {
            super(fm);
            fragmentManager = fm;
            this.fragments = fragments;
        }

        /**
         * Removes the old fragments and runs that transaction at once, before swapping the list.
         * Otherwise the pager could reattach cached fragments whose tags match the new positions
         * instead of asking getItem for the new ones.
         */
        public void setFragments(ArrayList<AskingFragment> fragments) {
            if (this.fragments != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                ft.commit();
                fragmentManager.executePendingTransactions();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged discard and rebuild every page rather than
            // keep any existing one.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int pos) {
            // Returns the prebuilt fragment. FragmentPagerAdapter only calls this when no fragment
            // is already attached under this position's tag.
            return fragments.get(pos);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


}
