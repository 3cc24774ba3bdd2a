/*
 * Lists short volunteer reports, using the same delete and tip-off flow as the notification list.
 * Pages arrive through setReports and addReports, and the last item's publish time is exposed for
 * loading more. Each ReportHolder shows the report logo, title, author and time; tapping the item
 * area opens ShortReportActivity for its id. When canDelete is 1, the operation label deletes
 * through showDeleteConfirm and deleteItem with type 3 and removes the row on a success code;
 * otherwise it passes the item to the ReportTipOffListener.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req137024;
import com.mimedex.hxxt.bean.res.Res137032;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.ShortReportActivity;
import com.mimedex.hxxt.widget.ClickAllLayout;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportHolder> {

    /**
     * Receives the report the user chose to tip off; the adapter sends no request for it.
     */
    public interface ReportTipOffListener {
        void onTipOff(Res137032.VolunteerReportInfoNew info);
    }

    private Context context;
    private LayoutInflater inflater;
    private List<Res137032.VolunteerReportInfoNew> reports;
    private ReportTipOffListener tipOffListener;
    private long userId;
    /**
     * showLoading reuses and re-stores this dialog on each delete, and both response callbacks
     * dismiss it.
     */
    private Dialog loadingDialog;

    public ReportAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        userId = AppConfig.getUserId(context);
    }

    /**
     * The parameter holds reports despite its name; the list is kept by reference, and addReports
     * and deleteItem later modify it.
     */
    public void setReports(List<Res137032.VolunteerReportInfoNew> notices) {
        this.reports = notices;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so setReports must have supplied a list first; every row is then redrawn.
     */
    public void addReports(List<Res137032.VolunteerReportInfoNew> data) {
        reports.addAll(data);
        notifyDataSetChanged();
    }

    public String getLastPublishTime() {
        // With four reports this returns the publishTime at index 3; when ListUtils.isNotEmpty
        // rejects the list it returns "".
        return ListUtils.isNotEmpty(reports) ? reports.get(reports.size() - 1).publishTime : "";
    }

    /**
     * Returns the live list, so edits made through it skip the notify calls.
     */
    public List<Res137032.VolunteerReportInfoNew> getReports() {
        return reports;
    }

    @Override
    public ReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.team_news_active_item, parent, false);
        return new ReportHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReportHolder holder, int position) {
        Res137032.VolunteerReportInfoNew info = reports.get(position);
        // Null entries are skipped, so bind always receives a report.
        if (info != null)
            holder.bind(info, position);
    }

    @Override
    public int getItemCount() {
        return ListUtils.isNotEmpty(reports) ? reports.size() : 0;
    }

    public class ReportHolder extends BaseViewHolder {

        @BindView(R.id.layout_bottom)
        LinearLayout mLayoutBottom;
        @BindView(R.id.layout_active)
        ClickAllLayout mLayoutActive;
        @BindView(R.id.draweeView_title)
        SimpleDraweeView draweeView;
        @BindView(R.id.text_news_content)
        TextView mTextContent;
        @BindView(R.id.draweeView)
        SimpleDraweeView header;
        @BindView(R.id.text_news_name)
        TextView mTextName;
        @BindView(R.id.text_news_info)
        TextView mTextinfos;
        @BindView(R.id.text_news_operation)
        TextView mTextOperation;

        public ReportHolder(View itemView) {
            super(itemView);
        }

        public void bind(final Res137032.VolunteerReportInfoNew info, final int position) {
            // The bottom layout is hidden for every report row.
            mLayoutBottom.setVisibility(View.GONE);

            draweeView.setImageURI(info.logoImage);
            // A new listener is set on each bind, capturing this row's info. Casting context to
            // Activity requires the adapter to be created with one.
            mLayoutActive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShortReportActivity.startShortReportActivity((Activity) context, info.id, false);
                }
            });
            mTextContent.setText(info.title);

            header.setImageURI(info.ownerphotoImage);
            mTextName.setText(info.ownerName);
            // Fills news_format with the publish time first and the short report label second.
            mTextinfos.setText(String.format(context.getString(R.string.news_format), info.publishTime, context.getString(R.string.short_report)));

            // Only canDelete equal to 1 shows delete; any other value shows tip-off. Both branches
            // replace the listener, so recycled rows do not keep the previous action.
            if (info.canDelete == 1) {
                mTextOperation.setText(R.string.delete);
                mTextOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 3 picks entry 3 of type_names for the title and the report endpoint
                        // in deleteItem.
                        showDeleteConfirm(3, info.id, reports.indexOf(info));
                    }
                });
            } else {
                mTextOperation.setText(R.string.tips_off);
                mTextOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, the tip-off tap does nothing.
                        if (tipOffListener != null)
                            tipOffListener.onTipOff(info);
                    }
                });
            }

        }

    }

    /**
     * Nothing is sent until confirm; confirm deletes and closes the dialog, and cancel only closes
     * it.
     */
    private void showDeleteConfirm(final int type, final long id, final int position) {
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(context);
        dialog.setTitle("确定删除该" + getTypeName(type));
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View v) {
                deleteItem(type, id, position);
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public String getTypeName(int type) {
        String[] strs = context.getResources().getStringArray(R.array.type_names);
        // 0 to 3 index the array, so type 3 returns strs[3]; any other value returns "".
        return type >= 0 && type <= 3 ? strs[type] : "";
    }

    private void deleteItem(final int type, long id, final int position) {
        loadingDialog = DialogUtils.showLoading(context, loadingDialog);
        String url;
        // Type 3 selects the report endpoint, 0 the notification one, 2 the board topic one, and
        // any other value the team project one. This adapter passes only 3.
        if (type == 3)
            url = "https://api.example/app-fund/volunteer/report/delteReport";
        else if (type == 0)
            url = "https://api.example/app-fund/volunteer/report/delteNotification";
        else if (type == 2)
            url = "https://api.example/app-fund/volunteer/team/board/delteTopic";
        else
            url = "https://api.example/app-fund/volunteer/team/project/delteTeamProject";

        Req137024 req = new Req137024();
        req.id = id;
        HttpRequester.getInstance(context)
                .request(url, req, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        DialogUtils.dismissLoading(loadingDialog);
                        // Only code "0" removes the row; any other code or a network error just
                        // dismisses the loading dialog and logs.
                        if ("0".equals(response.code)) {
                            LogUtils.info("delete success");
                            // The position is the one looked up when delete was tapped, so earlier
                            // removals do not shift it.
                            reports.remove(position);
                            // Removing index 1 of 4 leaves 3 items, so the range call rebinds 2
                            // rows (indexes 1 and 2), whose positions shifted.
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, reports.size() - position);

                        } else {
                            LogUtils.error("delete fail");
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(loadingDialog);
                        LogUtils.error("delete fail");
                    }
                });
    }

    /**
     * Passing null makes tip-off taps do nothing.
     */
    public void setTipOffListener(ReportTipOffListener tipOffListener) {
        this.tipOffListener = tipOffListener;
    }
}
