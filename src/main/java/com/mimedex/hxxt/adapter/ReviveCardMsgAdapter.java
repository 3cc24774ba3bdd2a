/*
 * Shows a list of Res130027.DataBean messages in a RecyclerView, one row per entry with its title,
 * summary and creation time. Callers replace the list with setDataList or append a page with
 * addDataList, and both refresh every row with notifyDataSetChanged. The RecyclerView overrides
 * delegate row creation to createMsgViewHolder and row filling to bindMsgViewHolder.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res130027;
import com.mimedex.hxxt.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ReviveCardMsgAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty so appends work before any setDataList call. After setDataList it is the
     * caller's own list object, so later addDataList calls add into that same list.
     */
    private List<Res130027.DataBean> dataList = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMsgViewHolder((MsgViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMsgViewHolder(parent,viewType);
    }

    public ReviveCardMsgAdapter(Context context){
        this.context = context;
    }

    public void setDataList(List<Res130027.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public String getLastCreateTime(){
        // Reads createTime of the final entry. For example, entries with times t1, t2 and t3 give
        // t3. With no entries it returns an empty string.
        return ListUtils.isNotEmpty(dataList) ? dataList.get(dataList.size() - 1).createTime : "";
    }
    public void addDataList(List<Res130027.DataBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    public List<Res130027.DataBean> getDataList(){
        return this.dataList;
    }

    public MsgViewHolder createMsgViewHolder(ViewGroup parent, int viewType) {
        return new MsgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_revive_card, parent, false));
    }

    public void bindMsgViewHolder(MsgViewHolder holder, int position) {
        Res130027.DataBean bean = dataList.get(position);
        if (bean != null) {
            holder.tvSysMsgTitle.setText(bean.msgTitle);
            holder.tvSysMsgContent.setText(bean.msgSummary);
            holder.tvSysMsgTime.setText(bean.createTime);
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to setDataList, which counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    class MsgViewHolder extends BaseViewHolder {

        @BindView(R.id.tvSysMsgTitle)
        TextView tvSysMsgTitle;
        @BindView(R.id.tvSysMsgContent)
        TextView tvSysMsgContent;
        @BindView(R.id.tvSysMsgTime)
        TextView tvSysMsgTime;

        public MsgViewHolder(View itemView) {
            super(itemView);
        }
    }
}
