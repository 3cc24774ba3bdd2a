/*
 * Shows a user's service history in a RecyclerView, with one row per Res136061.ServiceTrace in
 * traces. getItemViewType returns the trace's projectType. createItemHolder uses that type to
 * choose a footprint row for types 1 and 2, or a donation row for any other type, and bindItem
 * fills whichever holder it gets. Footprint rows for activities open PublicFootprintDetailActivity
 * when tapped. As a FlexibleDividerDecoration.VisibilityProvider, the adapter also tells the
 * divider decoration which positions have no divider.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.PublicFootprintDetailActivity;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res136061;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FootPrintAdapter extends RecyclerView.Adapter implements FlexibleDividerDecoration.VisibilityProvider {
    private Context context;

    /**
     * Starts as an empty list, so addTraces works before any setTraces call.
     */
    private List<Res136061.ServiceTrace> traces = new ArrayList<>();

    public FootPrintAdapter(Context context) {
        this.context = context;
    }

    public void setTraces(List<Res136061.ServiceTrace> traces) {
        // The caller's list itself is kept, and addTraces later appends into it, so it must be
        // mutable. A null list gives 0 rows from getItemCount, but getItemViewType,
        // shouldHideDivider and addTraces would then throw.
        this.traces = traces;
        notifyDataSetChanged();
    }

    public void addTraces(List<Res136061.ServiceTrace> traces) {
        // notifyDataSetChanged redraws every row, not only the appended ones.
        this.traces.addAll(traces);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so any change made through it needs a notify call
     * before it shows.
     */
    public List<Res136061.ServiceTrace> getTraces() {
        return traces;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

       return createItemHolder(parent,viewType);
    }

    // Types 1 (activity) and 2 (task) show a footprint, any other type a donation record
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder=null;
        if (viewType == 1 || viewType == 2) {
            viewHolder = new PrintViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_print, parent, false));
        }else {
         viewHolder=new CashHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_cash, parent, false));
        }
        return viewHolder;
    }

    public void bindItem(BaseViewHolder holder, int position) {
        // position indexes traces directly, the same way getItemViewType does, so the holder type
        // always matches the trace bound here.
        final Res136061.ServiceTrace serviceTrace = traces.get(position);
        if (serviceTrace != null) {

            // Type 1 shows the apply time followed by the Chinese for taking part in this
            // activity, with an activity badge on bg_pub_vol_hd. Type 2 shows the public-welfare
            // spread text and a task badge on bg_pub_vol_rw. Donation rows fill the status through
            // the my_footprint format with serviceHour, and show a fixed donation name, the apply
            // time and the amount.
            if (holder instanceof PrintViewHolder) {
                ((PrintViewHolder) holder).draweeView.setImageURI(serviceTrace.logo);
                ((PrintViewHolder) holder).tvApplyTime.setText(serviceTrace.applyTime + (serviceTrace.projectType == 1 ? "参加此项活动" : serviceTrace.projectType == 2 ? "参加公益传播" : ""));
                ((PrintViewHolder) holder).tvPositiveEnergy.setText("正能量点：" + String.valueOf(serviceTrace.positiveEnergy));
                ((PrintViewHolder) holder).tvServiceHour.setText("时长："+serviceTrace.serviceHour);
                ((PrintViewHolder) holder).tvTextTitle.setText(serviceTrace.title);
                ((PrintViewHolder) holder).tvActivityTask.setText(serviceTrace.projectType == 1 ? "活动" : serviceTrace.projectType == 2 ? "任务" : "");
                ((PrintViewHolder) holder).tvActivityTask.setBackgroundResource(serviceTrace.projectType == 1 ? R.drawable.bg_pub_vol_hd : serviceTrace.projectType == 2 ? R.drawable.bg_pub_vol_rw : R.drawable.bg_pub_vol_hd);
                // The listener is replaced on every bind, so a recycled row never keeps the
                // previous trace's click target.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only activity traces with a nonzero id open the detail screen; task rows
                        // and id 0 do nothing on tap. The id and type are passed as the extras
                        // "id" and "projectType".
                        if (serviceTrace.id != 0 && serviceTrace.projectType == 1) {

                            Intent intent = new Intent(holder.itemView.getContext(), PublicFootprintDetailActivity.class);
                            intent.putExtra("id", serviceTrace.id);
                            intent.putExtra("projectType", serviceTrace.projectType);
                            holder.itemView.getContext().startActivity(intent);
                        }
                    }
                });
            }else if (holder instanceof CashHolder){
                ((CashHolder) holder).mTextStatus.setVisibility(View.VISIBLE);
                ((CashHolder) holder).mTextStatus.setText(String.format(context.getString(R.string.my_footprint),serviceTrace.serviceHour));
                ((CashHolder) holder).mTextName.setText("捐赠-转入晨星慈善会");
                ((CashHolder) holder).mTextDate.setText(serviceTrace.applyTime);
                ((CashHolder) holder).mTextMoney.setText(serviceTrace.amount);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows instead of throwing.
        return traces == null ? 0 : traces.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The value goes straight to createItemHolder: 1 or 2 gives a PrintViewHolder, while 0 or
        // 3, for example, gives a CashHolder.
        return traces.get(position).projectType;
    }

    class PrintViewHolder extends BaseViewHolder {
        @BindView(R.id.draweeView)
        public SimpleDraweeView draweeView;
        @BindView(R.id.tvApplyTime)
        public TextView tvApplyTime;
        @BindView(R.id.tvTextTitle)
        public TextView tvTextTitle;
        @BindView(R.id.tvServiceHour)
        public TextView tvServiceHour;
        @BindView(R.id.tvPositiveEnergy)
        public TextView tvPositiveEnergy;
        @BindView(R.id.tvActivityTask)
        public TextView tvActivityTask;

        public PrintViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The fields are package-private and are set by FootPrintAdapter$CashHolder_ViewBinding from
     * the same package.
     */
    class CashHolder extends BaseViewHolder{

        @BindView(R.id.text_date)
        TextView mTextDate;
        @BindView(R.id.text_money)
        TextView mTextMoney;
        @BindView(R.id.text_status)
        TextView mTextStatus;
        @BindView(R.id.tv_item_name)
        TextView mTextName;
        public CashHolder(View itemView) {
            super(itemView);
        }
    }
    @Override
    public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
        // With 5 traces, the divider is hidden at positions 0 and 5 and shown at positions 1 to 4.
        if(position==0||position==traces.size()){
            return true;
        }
        return false;
    }
}
