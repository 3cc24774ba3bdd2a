/*
 * Lists withdrawal records per fund project. Each row shows the project name, a nested vertical
 * list of withdrawal steps bound through its own WithdrawCashAdapter, and an upload button.
 * setRecords keeps the caller's list by reference. Tapping upload calls requestInvoiceStatus with
 * the project's id, which asks the server for the invoice proof status through HttpRequester and
 * then either opens UploadInvoiceActivity for that project or shows a toast.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.UploadInvoiceActivity;
import com.mimedex.hxxt.bean.MyAccount;
import com.mimedex.hxxt.bean.res.Res134010;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectWithdrawAdapter extends RecyclerView.Adapter<ProjectWithdrawAdapter.ProjectWithdrawViewHolder> {


    private Context context;
    private List<MyAccount.ProjectWithdrawRecord> records;
    private WithdrawCashAdapter cashAdapter;

    public ProjectWithdrawAdapter(Context context) {
        this.context = context;
    }

    public void setRecords(List<MyAccount.ProjectWithdrawRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public ProjectWithdrawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_myaccount_item, null);
        return new ProjectWithdrawViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ProjectWithdrawViewHolder holder, final int position) {

        // A new vertical layout manager and item animator are set on each bind, replacing those
        // from the row's previous bind.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.itemRecycler.setLayoutManager(manager);//建立Recyclerview
        holder.itemRecycler.setItemAnimator(new DefaultItemAnimator());
        // The decoration is added once per holder, so recycled rows keep a single divider.
        if (!holder.dividerAdded) {
            holder.itemRecycler.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(context)
                    .color(Color.WHITE)
                    .sizeResId(R.dimen.margin_14)
                    .build());
            holder.dividerAdded = true;
        }

        // Each bind builds a separate WithdrawCashAdapter for this row's nested list; the
        // cashAdapter field refers only to the one created by the latest bind.
        cashAdapter = new WithdrawCashAdapter(context);
        holder.itemRecycler.setAdapter(cashAdapter);

        // The handler captures this bind's position and reads the record from the list at tap
        // time.
        holder.uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInvoiceStatus(records.get(position).fundProjectId);
            }
        });

        holder.projectNameText.setText(records.get(position).fundProjectName);
        cashAdapter.setProcesses(records.get(position).withdrawCashProcesses);
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public void requestInvoiceStatus(final String fundRaiseProjectId) {
        // Sends the project id under the key fundRaiseProjectId. The result reaching onResponse is
        // cast to Res134010, the class passed with the request.
        Map<String, String> params = new HashMap<>();
        params.put("fundRaiseProjectId", fundRaiseProjectId);
        HttpRequester.with(context).request("https://service.example/app-fund/home/project/getInvoiceProofSatus", Res134010.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object result) {
                handleResponse((Res134010) result);
            }

            public void handleResponse(Res134010 res) {
                // A code other than "0" shows the response's own message. Within code "0", status
                // "0" opens the upload screen with the project id as an extra, status "1" shows
                // the data message, and any other status does nothing.
                if (res.getCode().equals("0")) {
                    if (res.data.status.equals("0")) {
                        Intent intent = new Intent(context, UploadInvoiceActivity.class);
                        intent.putExtra("fundRaiseProjectId", fundRaiseProjectId);
                        context.startActivity(intent);
                    } else if (res.data.status.equals("1")) {
                        Toast.makeText(context, res.data.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors, such as a timeout or a failed connection, are shown as the
                // error's toString text.
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public class ProjectWithdrawViewHolder extends RecyclerView.ViewHolder {

        public TextView projectNameText;
        public RecyclerView itemRecycler;
        public TextView uploadButton;
        private boolean dividerAdded;

        public ProjectWithdrawViewHolder(View itemView) {
            super(itemView);
            projectNameText = (TextView) itemView.findViewById(R.id.project_name);
            itemRecycler = (RecyclerView) itemView.findViewById(R.id.item_recycler);
            uploadButton = (TextView) itemView.findViewById(R.id.item_upload);
        }
    }
}
