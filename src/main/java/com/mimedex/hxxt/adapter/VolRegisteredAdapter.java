/*
 * Shows the volunteers checked in to one project as rows with an avatar and a name, and lets a
 * row's sign-out and cancel buttons post a new check state to the server. The rows come from
 * BaseListAdapter's mList. bindItem and submitCheckState read the display state and project id
 * that setProjectInfo supplies, so it should be called before rows are bound. Tapping an avatar
 * offers to dial the volunteer's phone. After a successful post the adapter only tells its
 * DataChangeListener and does not change mList itself.
 */
package com.mimedex.hxxt.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req136071;
import com.mimedex.hxxt.bean.res.Res136064;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.OneButtonAndShortDialog;
import com.facebook.drawee.view.SimpleDraweeView;

public class VolRegisteredAdapter extends BaseListAdapter<Res136064.UserCheckInfo, VolRegisteredAdapter.VolRegisteredViewHolder> {
    /**
     * Chooses the row look in bindItem: 1 shows sign-out controls for volunteers who are not yet
     * checked out, and 3 shows plain rows. It stays -1 until setProjectInfo runs.
     */
    private int displayState = -1;
    private DataChangeListener listener;
    /**
     * Sent with every check-state request; while it is still -1, submitCheckState sends nothing.
     */
    private long projectId = -1;

    public void setProjectInfo(int displayState, long projectId) {
        this.displayState = displayState;
        this.projectId = projectId;
    }

    public VolRegisteredAdapter(Context context) {
        super(context);
    }

    @Override
    public VolRegisteredViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VolRegisteredViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public VolRegisteredViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vol_registered, parent, false);
        return new VolRegisteredViewHolder(itemView);
    }

    public void bindItem(final VolRegisteredViewHolder holder, int position) {
        final Res136064.UserCheckInfo userCheckInfo = mList.get(position);
        if (userCheckInfo != null) {
            holder.tvVolunteerName.setText(userCheckInfo.userName);
            holder.draweeView.setImageURI(userCheckInfo.logoImage);
            // The avatar listener is replaced on every bind with one that captures this row's
            // item, so a recycled holder dials the volunteer it currently shows.
            holder.draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no telephone only a toast is shown; otherwise a one-button dialog asks
                    // before dialing.
                    if (TextUtils.isEmpty(userCheckInfo.telephone)) {
                        DialogUtils.showToast(holder.itemView.getContext(), "");
                    } else {
                        OneButtonAndShortDialog dialog = new OneButtonAndShortDialog(holder.itemView.getContext());
                        DialogUtils.showDialog(holder.itemView.getContext(), dialog);
                        dialog.setLogo(userCheckInfo.logoImage)
                                .setTipMessage(String.format(holder.itemView.getContext().getResources().getString(R.string.if_dial_number), userCheckInfo.telephone))
                                .setOnPositiveButtonText("")
                                .setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
                                    @Override
                                    public void onPositiveClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // from the dial_number format; the user still has to place
                                        // the call.
                                        intent.setData(Uri.parse(String.format(holder.itemView.getContext().getResources().getString(R.string.dial_number), userCheckInfo.telephone)));
                                        holder.itemView.getContext().startActivity(intent);
                                    }
                                });
                    }
                }
            });

            // In state 1, a volunteer whose userProjectState is 0 and whose checkOut is empty gets
            // the active look: sign-out controls visible, a dark name and a full-color avatar. Any
            // other volunteer gets the finished look: controls hidden, tvSignOutCancel shown, a
            // grey name and a grayscale avatar.
            if (displayState == 1) {
                if (userCheckInfo.userProjectState == 0) {
                    if (TextUtils.isEmpty(userCheckInfo.checkOut)) {
                        holder.llRegisterSignOut.setVisibility(View.VISIBLE);
                        holder.tvSignOutCancel.setVisibility(View.GONE);
                        holder.tvVolunteerName.setTextColor(holder.itemView.getResources().getColor(R.color.color_3e3a39));
                        applySaturation(holder.draweeView, 1);
                        holder.tvSignOut.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sign-out sends check state 2 for this volunteer's fundId.
                                submitCheckState(holder.itemView.getContext(), projectId, userCheckInfo.fundId, 2);
                            }
                        });

                        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel sends check state -1 for the same volunteer.
                                submitCheckState(holder.itemView.getContext(), projectId, userCheckInfo.fundId, -1);
                            }
                        });
                    } else {
                        holder.llRegisterSignOut.setVisibility(View.GONE);
                        holder.tvSignOutCancel.setVisibility(View.VISIBLE);
                        holder.tvSignOutCancel.setText("");
                        holder.tvVolunteerName.setTextColor(holder.itemView.getResources().getColor(R.color.color_9fa0a0));
                        applySaturation(holder.draweeView, 0);
                    }
                } else {
                    holder.llRegisterSignOut.setVisibility(View.GONE);
                    holder.tvSignOutCancel.setVisibility(View.VISIBLE);
                    holder.tvSignOutCancel.setText("");
                    holder.tvVolunteerName.setTextColor(holder.itemView.getResources().getColor(R.color.color_9fa0a0));
                    applySaturation(holder.draweeView, 0);
                }
            } else if (displayState == 3) {
                holder.tvVolunteerName.setTextColor(holder.itemView.getResources().getColor(R.color.color_3e3a39));
                holder.llRegisterSignOut.setVisibility(View.GONE);
                holder.tvSignOutCancel.setVisibility(View.GONE);
                applySaturation(holder.draweeView, 1);
            }
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Every row keeps its divider.
        return false;
    }

    /**
     * 签到/签退/取消状态
     */
    private void submitCheckState(final Context context, long projectId, long fundId, int checkState) {
        // Both ids must be known. -1 is the unset value of projectId here, and the same value in
        // fundId also stops the request.
        if (projectId == -1 || fundId == -1) return;
        // The dialog from DialogUtils stays up for the whole request and is dismissed in both the
        // success and the error callback.
        final Dialog dialog = DialogUtils.showDialog(context, null);

        final Req136071 req = new Req136071(projectId, fundId, checkState);
        HttpRequester.getInstance(context).request("https://api.example/app-fund/volunteer/project/addUserCheckInfoByLeader", req, BaseResponse.class, new ResponseListener<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse response) {
                DialogUtils.dismissDialog(dialog);
                // Only code "0" counts as success; comparing from the literal side also copes with
                // a null code.
                if ("0".equals(response.code)) {
                    if (listener != null) {
                        listener.onDataChanged();
                    }
                } else {
                    // A non-zero code is only logged, so the row stays as it was and the user sees
                    // nothing beyond the dismissed dialog.
                    LogUtils.logError("msg=" + response.message + ",code=" + response.code);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors just close the dialog; the listener is not called.
                DialogUtils.dismissDialog(dialog);
            }
        });

    }

    public void setOnChangeListener(DataChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Fired only after a check-state post returns code "0".
     */
    public interface DataChangeListener {
        void onDataChanged();
    }

    /**
     * Holds the six views of item_vol_registered; the fields are package-private so the
     * ViewBinding class can assign them.
     */
    class VolRegisteredViewHolder extends BaseViewHolder {
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.tvVolunteerName)
        TextView tvVolunteerName;
        @BindView(R.id.tvSignOut)
        TextView tvSignOut;
        @BindView(R.id.tvCancel)
        TextView tvCancel;
        @BindView(R.id.tvSignOutCancel)
        TextView tvSignOutCancel;
        @BindView(R.id.llRegisterSignOut)
        LinearLayout llRegisterSignOut;

        public VolRegisteredViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 改变头像的饱和度
     */
    private void applySaturation(SimpleDraweeView mSimpleDraweeView, int saturation) {
        // ColorMatrix.setSaturation(1) leaves colors unchanged and setSaturation(0) turns them to
        // grayscale, which bindItem uses to mark finished volunteers.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        mSimpleDraweeView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }
}
