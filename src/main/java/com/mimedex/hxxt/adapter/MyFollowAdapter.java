/*
 * Lists the events a user follows, binding each Res1311013.AskActionPeriodView to a row with
 * cover, name, status badge, start time, reward line, heat percentage with progress bar, follower
 * count and a follow toggle button. onBindViewHolder and onCreateViewHolder route to bindItem and
 * createHolder, and the list, context and row listener itemClickListener come from
 * BaseListAdapter. Two listeners are kept apart: listener, set here, fires from the follow button,
 * while itemClickListener fires from the whole row; both get the row view, position and item.
 * removeItem and setHideFirstDivider change state that later binding and drawing read.
 */
package com.mimedex.hxxt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res1311013;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.wallet.adapter.BaseListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyFollowAdapter extends BaseListAdapter<Res1311013.AskActionPeriodView, BaseViewHolder> {
  /**
   * Read only by shouldHideDivider.
   */
  private boolean hideFirstDivider = false;

  public MyFollowAdapter(Context context) {
    super(context);
  }

  @Override @SuppressLint("StringFormatMatches")
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((BaseViewHolder) holder, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public String getTitle() {
    return "";
  }

  public void setHideFirstDivider(boolean hide) {
    hideFirstDivider = hide;
  }

  /**
   * Does nothing when the list is empty; otherwise removes the item and rebinds the whole list, so
   * captured positions are refreshed.
   */
  public void removeItem(int pos) {
    if (ListUtils.isNotEmpty(items)) {
      items.remove(pos);
      notifyDataSetChanged();
    }
  }

  public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
    return new MyHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_myfollow, parent, false));
  }

  @SuppressLint("StringFormatMatches") @Override
  public void bindItem(BaseViewHolder holder, final int position) {
    super.bindItem(holder, position);
    final Res1311013.AskActionPeriodView mData = items.get(position);
    // Only MyHolder rows get their fields filled; the row click further down is attached for any
    // holder type.
    if (holder instanceof MyHolder) {
      MyHolder holder1 = (MyHolder) holder;
      holder1.mImage.setImageURI(mData.coverImage);
      holder1.mName.setText(mData.actionName);
      // Status 0 is not started, 1 starting soon, 2 in progress, 3 ended, and any other value
      // means no session yet; 1 and 2 get the green badge, the rest gray.
      if (mData.status == 0) {
        holder1.mStatus.setText("未开始");
        holder1.mStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_b5b5b6_stroke_radius));
        holder1.mStatus.setTextColor(ContextCompat.getColor(context, R.color.color_b5b5b6));
      } else if (mData.status == 1) {
        holder1.mStatus.setText("即将开始");
        holder1.mStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_going_stroke_radius));
        holder1.mStatus.setTextColor(ContextCompat.getColor(context, R.color.color_4cc949));
      } else if (mData.status == 2) {
        holder1.mStatus.setText("进行中");
        holder1.mStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_going_stroke_radius));
        holder1.mStatus.setTextColor(ContextCompat.getColor(context, R.color.color_4cc949));
      } else if (mData.status == 3) {
        holder1.mStatus.setText("已结束");
        holder1.mStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_b5b5b6_stroke_radius));
        holder1.mStatus.setTextColor(ContextCompat.getColor(context, R.color.color_b5b5b6));
      } else {
        holder1.mStatus.setText("暂无场次");
        holder1.mStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_b5b5b6_stroke_radius));
        holder1.mStatus.setTextColor(ContextCompat.getColor(context, R.color.color_b5b5b6));
      }
      // attentionStatus 1 means already followed, so the button offers to unfollow in gray; any
      // other value offers to follow on green.
      if (mData.attentionStatus == 1) {
        holder1.mFollow.setText("取消关注");
        holder1.mFollow.setTextColor(ContextCompat.getColor(context, R.color.color_898989));
        holder1.mFollow.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_efefef));
      } else {
        holder1.mFollow.setText("关注");
        holder1.mFollow.setTextColor(ContextCompat.getColor(context, R.color.white));
        holder1.mFollow.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_going_radius));
      }
      //开场时间
      holder1.mTime.setText(mData.timePoint + ":00");
      // awardType 1 fills the money template with rewardAmount and maxParticipant as a string; any
      // other type fills the heat template with positiveEnergy and maxParticipant as passed.
      if (mData.awardType == 1) {
        holder1.mMoney.setText(
            String.format(context.getString(R.string.my_follow_money), mData.rewardAmount,
                String.valueOf(mData.maxParticipant)));
      } else {
        holder1.mMoney.setText(
            String.format(context.getString(R.string.my_follow_hot), mData.positiveEnergy,
                mData.maxParticipant));
      }

      holder1.mPercent.setText(
          String.format(context.getString(R.string.my_follow_hot_percent), mData.hotPercent));
      // The same hotPercent drives both the text and the bar, so the two never disagree.
      holder1.mProgress.setProgress(mData.hotPercent);
      holder1.mPeopleGet.setText(
          String.format(context.getString(R.string.my_follow_num), mData.attentionNum));

      // With no listener at bind time the button gets no handler here; a listener set later
      // reaches only rows bound afterwards.
      if (listener != null) {
        holder1.mFollow.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            listener.onItemClick(holder.itemView, position, mData);
          }
        });
      }
    }

    // Attached only when itemClickListener is set at bind time; the position is the one from this
    // bind.
    if (itemClickListener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          itemClickListener.onItemClick(holder.itemView, position, mData);
        }
      });
    }
  }

  /**
   * Only position 0 can return true. With hideFirstDivider false it returns true; with it true the
   * inner test position == 1 cannot hold at position 0, so the result is false.
   */
  @Override public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
    return position < 1 ? (hideFirstDivider ? position == 1 : true) : false;
  }

  protected ItemClickListener listener;

  public void setListener(ItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * Callback for the follow button, receiving the row view, its position and the item.
   */
  public interface ItemClickListener {
    void onItemClick(View view, int position, Res1311013.AskActionPeriodView clickContent);
  }

  /**
   * Inner holder whose BindView fields are filled by id from the inflated row.
   */
  class MyHolder extends BaseViewHolder {
    @BindView(R.id.item_scene_img) SimpleDraweeView mImage;
    @BindView(R.id.item_scene_name) TextView mName;
    @BindView(R.id.item_scene_status) TextView mStatus;
    @BindView(R.id.item_scene_time) TextView mTime;
    @BindView(R.id.item_scene_money) TextView mMoney;
    @BindView(R.id.item_scene_percent) TextView mPercent;
    @BindView(R.id.item_scene_progress) ProgressBar mProgress;
    @BindView(R.id.item_scene_people_get) TextView mPeopleGet;
    @BindView(R.id.item_scene_follow) Button mFollow;

    public MyHolder(View view) {
      super(view);
    }
  }
}
