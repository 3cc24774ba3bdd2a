/*
 * Lists sign-up entries with an avatar, an apply time and a name in a leader or crew format. When
 * selectMode is 1, each row also shows a checkbox and a finish-task button. The state of each row
 * is read from its Result: isSelect sets the checkbox and finishStatus sets the finish button's
 * text and style. Checkbox changes and finish taps go out through two listeners, each given the
 * row's position and Result, and the adapter itself changes no data. In select mode, a logged-in
 * user can tap an avatar to confirm and start a call.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res136057;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 报名人列表
 */
public class SignUpOnlineAdapter extends RecyclerView.Adapter<SignUpOnlineAdapter.ViewHolder> {
    /**
     * Used for resources, the login check, the call dialog and starting the call intent.
     */
    private Context context;
    private List<Res136057.Result> items;
    /**
     * Fixed at construction. The value 1 shows the checkbox and the finish button and enables the
     * avatar call; any other value hides both views.
     */
    private int selectMode;

    public SignUpOnlineAdapter(Context context, int selectMode) {
        this.context = context;
        this.selectMode = selectMode;
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws every row.
     */
    public void setItems(List<Res136057.Result> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list given to setItems, so that list must exist and accept additions.
     */
    public void addItems(List<Res136057.Result> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<Res136057.Result> getItems() {
        return items;
    }

    /**
     * For applyTime values "a", "b" and "c" this gives "c". For a null or empty list it gives "".
     */
    public String getLastApplyTime() {
        return ListUtils.isNotEmpty(items) ? items.get(items.size() - 1).applyTime : "";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_up_online_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Declared final so the listeners created below can reach this row's entry.
        final Res136057.Result data = items.get(position);
        holder.draweeView.setImageURI(data.headImage);
        holder.mTextDate.setText(data.applyTime);
        // 控制显示与否
        if (selectMode == 1){
            holder.mTvFinish.setVisibility(View.VISIBLE);
            holder.mSelect.setVisibility(View.VISIBLE);
        }else {
            holder.mTvFinish.setVisibility(View.GONE);
            holder.mSelect.setVisibility(View.GONE);
        }

        if (data.isLeader == 1) {
            holder.mTextName.setText(Html.fromHtml(String.format(context.getString(R.string.leader_format), ListUtils.isEmpty(data.userName) ? data.telephone : data.userName)));
        } else {
            // As in the leader branch, the name falls back to telephone when userName is empty,
            // and the result is parsed as HTML.
            holder.mTextName.setText(Html.fromHtml(String.format(context.getString(R.string.crew_format), ListUtils.isEmpty(data.userName) ? data.telephone : data.userName)));
        }
        /** 只有finishStatus为0的才可点击完成 */
        boolean option = data.finishStatus == 0;
        // When finishStatus is 0, the button reads "完成任务" in blue. Any other value shows "已完成" in
        // gray.
        if (option) {
            holder.mTvFinish.setText("完成任务");
            holder.mTvFinish.setTextColor(context.getResources().getColor(R.color.color_39a8fd));
            holder.mTvFinish.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_line));
            holder.mTvFinish.setClickable(true);
        } else {
            holder.mTvFinish.setText("已完成");
            holder.mTvFinish.setTextColor(context.getResources().getColor(R.color.color_727171));
            holder.mTvFinish.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_line));
            holder.mTvFinish.setClickable(false);
        }
        // 设置选中状态
        holder.mSelect.setOnCheckedChangeListener(null);
        holder.mSelect.setChecked(data.isSelect);
        // The new state is only passed to the listener and is not written to data.isSelect. The
        // caller has to store it there, or the box shows the old value the next time the row is
        // bound.
        holder.mSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (itemCheckListener != null) {
                    itemCheckListener.onItemChecked(holder.itemView, position, data, isChecked);
                }
            }
        });

        // Passes every tap to the listener together with this row's position and Result; nothing
        // is sent when no listener is set.
        holder.mTvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishClickListener != null) {
                    finishClickListener.onFinishClick(holder.itemView, position, data);
                }
            }
        });
        // The avatar call is enabled only when selectMode is 1, telephone is non-empty and a user
        // is logged in.
        if (selectMode == 1 && !TextUtils.isEmpty(data.telephone) && AppConfig.isLogin(context)) {
            holder.draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ListUtils.isBlank(data.telephone)) {
                        showCallDialog(data.userName, data.telephone);
                    }
                }
            });
        } else {
            // Clearing the listener keeps a recycled avatar from calling the number of a row bound
            // to it earlier.
            holder.draweeView.setOnClickListener(null);
        }
    }

    /**
     * Creates a new dialog on each tap. The negative button only dismisses it. The positive button
     * dismisses it and starts ACTION_CALL on a tel: URI, which dials straight away and needs the
     * CALL_PHONE permission.
     */
    private void showCallDialog(String name, final String telephone) {
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("确定拨打 " + name + " 的电话？");
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telephone));
                context.startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0.
        return ListUtils.isNotEmpty(items) ? items.size() : 0;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;

        @BindView(R.id.text_name)
        TextView mTextName;

        @BindView(R.id.text_date)
        TextView mTextDate;

        @BindView(R.id.tv_item_select)
        TextView mTvFinish;
        @BindView(R.id.cb_select_item)
        CheckBox mSelect;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * These can be set directly or through the setters below. While a listener is null, the
     * matching events are dropped.
     */
    public OnItemCheckListener itemCheckListener;
    public OnFinishClickListener finishClickListener;

    // 复选框点击事件
    public interface OnItemCheckListener {
        /**
         * isCheck holds the checkbox's new state, not the one stored in result.isSelect.
         */
        void onItemChecked(View view, int position, Res136057.Result result, boolean isCheck);
    }

    // 完成按钮点击事件
    public interface OnFinishClickListener {
        void onFinishClick(View view, int position, Res136057.Result result);
    }

    /**
     * The new listener is used by rows bound after this call; rows already bound keep the listener
     * captured at bind time.
     */
    public void setOnItemCheckListener(OnItemCheckListener itemCheckListener) {
        this.itemCheckListener = itemCheckListener;
    }

    public void setOnFinishClickListener(OnFinishClickListener finishClickListener) {
        this.finishClickListener = finishClickListener;
    }
}
