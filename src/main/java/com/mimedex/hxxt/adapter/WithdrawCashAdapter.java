/*
 * Lists the withdrawal process steps of one project, showing each step's status text, update time
 * and record content. The record content's color depends on the step's processStatus string: "40",
 * "70" and "120" use color_c9caca, and every other value uses color_fdd443. setProcesses keeps the
 * caller's list by reference.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.MyAccount;

import java.util.List;

public class WithdrawCashAdapter extends RecyclerView.Adapter<WithdrawCashAdapter.WithdrawCashViewHolder> {


    private Context context;
    private List<MyAccount.WithdrawCashProcess> processes;

    public WithdrawCashAdapter(Context context) {
        this.context = context;
    }

    public void setProcesses(List<MyAccount.WithdrawCashProcess> processes) {
        this.processes = processes;
        notifyDataSetChanged();
    }

    @Override
    public WithdrawCashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout's root layout params are not resolved
        // against the RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_myaccount_item_item, null);
        return new WithdrawCashViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(WithdrawCashViewHolder holder, int position) {
        holder.stateText.setText(processes.get(position).processStatusContent);
        holder.timeText.setText(processes.get(position).updateTime);
        holder.moneyText.setText(processes.get(position).recordContent);
        String processStatus = processes.get(position).processStatus;
        // processStatus is compared as a string and must be non-null. For example, "70" takes the
        // first color, while "50" or "070" take the second.
        if (processStatus.equals("40") || processStatus.equals("70") || processStatus.equals("120")) {
            holder.moneyText.setTextColor(context.getResources().getColor(R.color.color_c9caca));
            holder.moneyText.setText(processes.get(position).recordContent);
        } else {
            holder.moneyText.setTextColor(context.getResources().getColor(R.color.color_fdd443));
            holder.moneyText.setText(processes.get(position).recordContent);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setProcesses call, gives zero rows.
        return processes == null ? 0 : processes.size();
    }

    public class WithdrawCashViewHolder extends RecyclerView.ViewHolder {

        public TextView stateText;
        public TextView timeText;
        public TextView moneyText;

        public WithdrawCashViewHolder(View itemView) {
            super(itemView);
            stateText = (TextView) itemView.findViewById(R.id.item_state);
            timeText = (TextView) itemView.findViewById(R.id.item_time);
            moneyText = (TextView) itemView.findViewById(R.id.item_money);
        }
    }
}
