/*
 * Shows a list of sign-up entries, each with an avatar, an apply time and a name wrapped in a
 * leader or crew format string. For a leader with a phone number, when the user is logged in, the
 * number is shown and a tap on it opens a confirm dialog whose positive button starts a call.
 * setItems replaces the backing list and addItems appends to it, and each triggers a full redraw.
 * getLastApplyTime reads the applyTime of the final entry in that list.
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
public class SignUpManAdapter extends RecyclerView.Adapter<SignUpManAdapter.ViewHolder> {
    /**
     * Used for string resources, the login check, building the dialog and starting the call
     * intent.
     */
    private Context context;
    /**
     * Stays null until setItems is called, and getItemCount counts null as zero rows. addItems
     * appends into this same list, so the list given to setItems must accept additions.
     */
    private List<Res136057.Result> items;

    public SignUpManAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show up on
     * the next redraw.
     */
    public void setItems(List<Res136057.Result> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<Res136057.Result> items){
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<Res136057.Result> getItems(){
        return items;
    }

    /**
     * For entries whose applyTime values are "a", "b" and "c", this returns "c". For a null or
     * empty list it returns "".
     */
    public String getLastApplyTime(){
        return ListUtils.isNotEmpty(items) ? items.get(items.size() -1).applyTime : "";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the RecyclerView's layout params, and attachToRoot false leaves
        // adding the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_up_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Declared final so the phone click listener below can read this row's entry.
        final Res136057.Result data = items.get(position);
        holder.draweeView.setImageURI(data.headImage);
        holder.mTextDate.setText(data.applyTime);
        if (data.isLeader == 1){
            // The isLeader flag picks the format string. The name falls back to telephone when
            // ListUtils reports userName empty. The formatted text is parsed as HTML, so markup in
            // the format strings is rendered.
            holder.mTextName.setText(Html.fromHtml(String.format(context.getString(R.string.leader_format), ListUtils.isEmpty(data.userName) ? data.telephone : data.userName)));
        }else {
            holder.mTextName.setText(Html.fromHtml(String.format(context.getString(R.string.crew_format), ListUtils.isEmpty(data.userName) ? data.telephone : data.userName)));
        }
        // The number is shown only when all three hold: the entry is a leader, telephone is
        // non-empty, and a user is logged in.
        if (data.isLeader == 1 && !TextUtils.isEmpty(data.telephone) && AppConfig.isLogin(context)){
            holder.mTextTel.setText(data.telephone);
            holder.mTextTel.setVisibility(View.VISIBLE);
            holder.mTextTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ListUtils.isBlank(data.telephone)){
                        showCallDialog(data.userName, data.telephone);
                    }
                }
            });
        }else {
            // Holders are recycled, so this branch hides a number that an earlier leader row may
            // have shown in the same holder.
            holder.mTextTel.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new dialog on each tap. The negative button only closes it. The positive button
     * closes it, then starts ACTION_CALL with a tel: URI, which places the call at once and needs
     * the CALL_PHONE permission on Android.
     */
    private void showCallDialog(String name, final String telephone){
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("确定拨打 "+name+" 的电话？");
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
        // Returns 0 both for a null list and for an empty one.
        return ListUtils.isNotEmpty(items) ? items.size() : 0;
    }

    /**
     * The fields are package-visible so that SignUpManAdapter$ViewHolder_ViewBinding can assign
     * them by id.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;

        @BindView(R.id.text_name)
        TextView mTextName;

        @BindView(R.id.text_tel)
        TextView mTextTel;

        @BindView(R.id.text_date)
        TextView mTextDate;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
