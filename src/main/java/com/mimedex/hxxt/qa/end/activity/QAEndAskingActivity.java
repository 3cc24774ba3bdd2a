/*
 * Runs one exam held in QAMessageWrapper through its stages. prepareContentView reads the exam's
 * status and puts a single fragment into the container: 1 shows PrepareFragment, 2 shows
 * ReadingOutFragment, 3 shows JieBangFragment, and any other value shows none. The activity
 * registers with EventBus in prepareContentView and unregisters in onDestroy. An EndEnum start
 * event swaps the container for a pager holding one QAEndAskingFragment per question, and each
 * next event moves one page on until the last, which opens QAEndEndActivity. Several response
 * events refresh the revive card count and the person and amount line.
 */
package com.mimedex.hxxt.qa.end.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res1313021;
import com.mimedex.hxxt.bean.res.Res1313022;
import com.mimedex.hxxt.bean.res.Res1313023;
import com.mimedex.hxxt.bean.res.Res1313024;
import com.mimedex.hxxt.bean.res.Res1313031;
import com.mimedex.hxxt.qa.end.fragment.JieBangFragment;
import com.mimedex.hxxt.qa.end.fragment.PrepareFragment;
import com.mimedex.hxxt.qa.end.fragment.QAEndAskingFragment;
import com.mimedex.hxxt.qa.end.fragment.ReadingOutFragment;
import com.mimedex.hxxt.qa.inter.EndEnum;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QAEndAskingActivity extends ToolBarActivity {
  @BindView(R.id.fragment_container) FrameLayout frameLayout;
  @BindView(R.id.viewPager) NoScrollViewPager viewPager;
  @BindView(R.id.text_person_num) TextView mTextPersonNum;
  @BindView(R.id.text_card_num) TextView mTextCardNum;
  @BindView(R.id.card_layout) RelativeLayout mLayoutCard;
  @BindView(R.id.text_title) TextView mTextTitle;
  /**
   * Taken from the wrapper when the view is prepared; the open methods read its id, amounts and
   * count.
   */
  private Res1313031.IVolunteerAskExam exam;
  private int status;
  private QAEndAskingActivity.QuestionPagerAdapter mAdapter;
  /**
   * Null until openAsking runs, so a next event must come after a start event.
   */
  private List<QAEndAskingFragment> fragmentList;

  @Override
  public int getLayoutId() {
    return R.layout.activity_qa_end_asking;
  }

  @Override
  public void prepareContentView() {
    mTextTitle.setText("答题");
    EventBus.getDefault().register(this);
    exam = QAMessageWrapper.getInstance().getiVolunteerAskExam();
    status = exam.status;
    if (status == 1) {
      openTips();
    } else if (status == 2) {
      openReadingOut();
    } else if (status == 3) {
      openJieBang();
    }
  }

  private void openJieBang() {
    // Fills the person and amount line from the exam's reward and cumulation amounts and its
    // count, as prepareContentData does.
    mTextPersonNum.setText(String.format(getString(R.string.format_qa_end_person), exam.rewardAmount + exam.cumulationAmount + "", exam.count));
    frameLayout.setVisibility(View.VISIBLE);
    viewPager.setVisibility(View.GONE);
    // The card layout is shown in the reading-out and results stages and hidden in the tips stage.
    mLayoutCard.setVisibility((View.VISIBLE));
    Fragment fragment = new JieBangFragment();
    Bundle bundle = new Bundle();
    bundle.putLong("id", exam.id);
    fragment.setArguments(bundle);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.fragment_container, fragment);
    transaction.commit();
  }

  private void openReadingOut() {
    mTextPersonNum.setText(String.format(getString(R.string.format_qa_end_person), (exam.rewardAmount + exam.cumulationAmount) + "", exam.count));
    frameLayout.setVisibility(View.VISIBLE);
    viewPager.setVisibility(View.GONE);
    mLayoutCard.setVisibility((View.VISIBLE));
    Fragment fragment = new ReadingOutFragment();
    Bundle bundle = new Bundle();
    bundle.putLong("id", exam.id);
    fragment.setArguments(bundle);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Fragment transitions of this kind exist from API 21. The gravities are resolved against the
    // layout direction, so in a left-to-right layout the page enters from the right and leaves to
    // the left, and the other way round in right-to-left.
    if (Build.VERSION.SDK_INT >= 21) {
      fragment.setEnterTransition(new Slide(GravityCompat.getAbsoluteGravity(Gravity.END, getResources().getConfiguration().getLayoutDirection())));
      fragment.setExitTransition(new Slide(GravityCompat.getAbsoluteGravity(Gravity.START, getResources().getConfiguration().getLayoutDirection())));
    }
    transaction.replace(R.id.fragment_container, fragment);
    transaction.commit();
  }

  @Override
  public void prepareContentData() {
    // This local shadows the field but reads the same object from the wrapper.
    Res1313031.IVolunteerAskExam exam = QAMessageWrapper.getInstance().getiVolunteerAskExam();
    mTextCardNum.setText(String.valueOf(QAMessageWrapper.getInstance().getReviveNum()));
    mTextPersonNum.setText(String.format(getString(R.string.format_qa_end_person), String.valueOf(exam.rewardAmount + exam.cumulationAmount), exam.count));
  }

  @Override
  protected boolean getToolBarVisible() {
    return false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void EventCall(Res1313021.IAskExamDetail m) {
    if (m != null && m.volunteerAskExam != null) {
      int time = m.volunteerAskExam.questionTimeLimit;
      int revive = m.volunteerAskExam.reviveCardLimit;
    }
  }

  @Subscribe
  public void onEventCall(EndEnum endEnum) {
    switch (endEnum) {
      case start:
        openAsking();
        break;
      case next:
        // For example, with 5 questions the pages are 0 to 4; a next event on page 4 opens the end
        // screen and closes this one, and on any earlier page it scrolls one page on.
        if (viewPager.getCurrentItem() == fragmentList.size() - 1) {                     //如果已经是最后一项
          showToast("答完完毕");
          DialogUtils.startActivity(this, QAEndEndActivity.class);
          finish();
        } else {
          viewPager.setCurrentItem(getCurrentItem() + 1, true);
        }
        break;
    }
  }

  /**
   * The 1313022, 1313023 and 1313024 events each carry the card count and totals in their own
   * fields, and each writes them to the same two views.
   */
  @Subscribe
  public void onEventCall23(Res1313023.DataBean res) {
    if (res != null) {
      LogUtils.log(res.toString());
      mTextCardNum.setText(String.valueOf(res.reviveCard));
      mTextPersonNum.setText(String.format(getString(R.string.format_qa_end_person), res.sumMoney, res.sumPeople));
    }
  }

  @Subscribe
  public void onEventCall22(Res1313022 res) {
    mTextCardNum.setText(String.valueOf(res.data.reviveNum));
    mTextPersonNum.setText(String.format(getString(R.string.format_qa_end_person), res.data.amount, res.data.pnum));
  }

  @Subscribe
  public void onEventCall24(Res1313024 res) {
    mTextCardNum.setText(String.valueOf(res.data.reviveCard));
    mTextPersonNum.setText(String.format(getString(R.string.format_qa_end_person), String.valueOf(res.data.money), res.data.pnum));
  }


  private int getCurrentItem() {
    return viewPager.getCurrentItem();
  }

  private void openTips() {
    frameLayout.setVisibility(View.VISIBLE);
    viewPager.setVisibility(View.GONE);
    // INVISIBLE keeps the card layout's space in the tips stage, while the others use VISIBLE.
    mLayoutCard.setVisibility((View.INVISIBLE));
    Fragment fragment = new PrepareFragment();
    fragment.setArguments(new Bundle());
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.fragment_container, fragment);
    transaction.commit();
  }

  private void openAsking() {
    fragmentList = new ArrayList<>();
    // The question count decides the page count; each fragment gets only its index.
    List<Res1313021.VolunteerAskExamUserQuestion> iVolunteerAskExamUserQuestion = QAMessageWrapper.getInstance().getiAskExamDetail().iVolunteerAskExamUserQuestion;
    for (int i = 0; i < iVolunteerAskExamUserQuestion.size(); i++) {
      QAEndAskingFragment fragment = QAEndAskingFragment.newInstance(i);
      fragmentList.add(fragment);
    }
    frameLayout.setVisibility(View.GONE);
    mLayoutCard.setVisibility(View.VISIBLE);
    viewPager.setVisibility(View.VISIBLE);
    // The cast holds because fragmentList was just created as an ArrayList.
    mAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), (ArrayList<QAEndAskingFragment>) fragmentList);
    viewPager.setAdapter(mAdapter);
  }

  public class QuestionPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<QAEndAskingFragment> fragments;
    /**
     * Kept for replaceFragments, which must remove the old pages through the same manager.
     */
    private FragmentManager fragmentManager;

    public QuestionPagerAdapter(FragmentManager fm, ArrayList<QAEndAskingFragment> fragments) {
      super(fm);
      fragmentManager = fm;
      this.fragments = fragments;
    }

    //页面位置一律视为已变化，刷新时重建所有页面
    @Override
    public int getItemPosition(Object object) {
      return POSITION_NONE;
    }

    //第position页的Fragment
    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    //页数
    @Override
    public int getCount() {
      return fragments.size();
    }

    /**
     * FragmentPagerAdapter reuses fragments it already added instead of calling getItem again.
     * Removing the old ones and running the transaction at once, before notifyDataSetChanged,
     * makes the pager build its pages from the new list.
     */
    public void replaceFragments(ArrayList<QAEndAskingFragment> fragments) {
      if (this.fragments != null) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment f : this.fragments) {
          transaction.remove(f);
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();
      }
      this.fragments = fragments;
      notifyDataSetChanged();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in prepareContentView, so a destroyed activity gets no more
    // events.
    EventBus.getDefault().unregister(this);
  }

  public void onBackClick(View view) {
    onBackPressed();
  }
}
