/*
 * Fills project_item rows from a list of fund-raising project results. Each row shows the
 * project's end date, fund name, raised and target amounts, a status label and a progress bar.
 * setProjects keeps the caller's list by reference and redraws every row, and getItemCount reports
 * zero for a null or empty list. Row taps go with their position to the ItemClickListener from
 * setOnItemClickListener. That listener has to be set before any row is tapped, because the click
 * handler calls it without a null check.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baolaitong.xrecyclerview.ItemClickListener;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.UserRaiseProject;
import com.mimedex.hxxt.util.ListUtils;

import java.util.List;

public class FundProjectAdapter extends RecyclerView.Adapter<FundProjectAdapter.FundProjectViewHolder> {

    private Context context;
    private List<UserRaiseProject.Result> projects;
    private ItemClickListener listener;

    public FundProjectAdapter(Context context) {
        this.context = context;
    }

    public void setProjects(List<UserRaiseProject.Result> projects) {
        this.projects = projects;
        notifyDataSetChanged();
    }

    public List<UserRaiseProject.Result> getProjects() {
        return projects;
    }

    @Override
    public FundProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the root layout params in the XML are not
        // resolved against the RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item, null);
        return new FundProjectViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(FundProjectViewHolder holder, final int position) {
        UserRaiseProject.Result result = projects.get(position);

        // Only the text before the first space is kept, so a date-time value shows just its date
        // part. A null end date becomes an empty string, so the formatted label never shows the
        // word null.
        String date = result.endDate;
        if (date == null) {
            date = "";
        } else {
            date = date.split(" ")[0];
        }
        holder.dateText.setText(String.format(context.getString(R.string.stop_date_format), date));
        holder.nameText.setText(String.format(context.getString(R.string.fund_name_format), result.fundName));
        holder.completeText.setText(result.haveRaiseMoney);
        holder.cashText.setText(result.proofMoneyNumber);
        holder.authenticatorText.setText(getStatusText(result.endorsementProofStatus));
        holder.descText.setText(result.projectTitle);

        // Progress stays 0 unless both amounts are non-empty; otherwise it is the truncated
        // percentage. For example, 250 raised of 1000 gives 250 / 1000 * 100 = 25, and 999 of 1000
        // gives 99. Both strings must parse as numbers, or parseDouble throws
        // NumberFormatException.
        int progress = 0;
        if (!TextUtils.isEmpty(result.haveRaiseMoney) && !TextUtils.isEmpty(result.proofMoneyNumber)) {
            double money = Double.parseDouble(result.haveRaiseMoney);
            double allMoney = Double.parseDouble(result.proofMoneyNumber);
            progress = (int) (money / allMoney * 100);

        }
        holder.progressBar.setProgress(progress);
        // A new listener is attached on every bind and captures that bind's position, so a tap
        // reports the index the row had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    /**
     * Maps the five known status codes to statusArray in order: 20 to entry 0, 25 to 1, 30 to 2,
     * 40 to 3 and 60 to 4. Any other code yields an empty label, and the array resource needs at
     * least five entries.
     */
    public String getStatusText(int status) {
        String[] array = context.getResources().getStringArray(R.array.statusArray);
        String text = "";
        switch (status) {
            case 20:
                text = array[0];
                break;
            case 25:
                text = array[1];
                break;
            case 30:
                text = array[2];
                break;
            case 40:
                text = array[3];
                break;
            case 60:
                text = array[4];
                break;
        }

        return text;
    }

    @Override
    public int getItemCount() {
        return ListUtils.isNotEmpty(projects) ? projects.size() : 0;
    }

    class FundProjectViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public TextView nameText;
        public TextView cashText;
        public TextView descText;
        public TextView authenticatorText;
        public TextView completeText;
        public ProgressBar progressBar;

        public FundProjectViewHolder(View itemView) {
            super(itemView);
            authenticatorText = (TextView) itemView.findViewById(R.id.text_authenticator);
            cashText = (TextView) itemView.findViewById(R.id.text_cash);
            nameText = (TextView) itemView.findViewById(R.id.text_name);
            descText = (TextView) itemView.findViewById(R.id.text_desc);
            dateText = (TextView) itemView.findViewById(R.id.text_date);
            completeText = (TextView) itemView.findViewById(R.id.text_complete);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
