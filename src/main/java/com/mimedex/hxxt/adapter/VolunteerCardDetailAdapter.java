/*
 * Lists a volunteer's detail entries in sections, one per header, on top of
 * SimpleSectionedAdapter. headers and groups are parallel lists: section i is titled headers[i]
 * and holds groups[i]. groupMap points each header at the same list object that groups holds, so a
 * change made through either is seen by both. setData replaces the whole content, while appendData
 * merges a further page into existing sections or adds new sections at the end.
 */
package com.mimedex.hxxt.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res136020;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VolunteerCardDetailAdapter extends com.truizlop.sectionedrecyclerview.SimpleSectionedAdapter {
    /**
     * Item lists per section, indexed like headers; getGroups hands out this live list.
     */
    private List<List<Res136020.PositiveDetail>> groups = new ArrayList<>();
    private List<String> headers = new ArrayList<>();
    /**
     * Maps each header to its section list; setData rebuilds it and appendData keeps it in step.
     */
    private Map<String, List<Res136020.PositiveDetail>> groupMap = new HashMap<>();

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition) {
        bindDetail((DetailViewHolder) holder, section, relativePosition);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createDetailViewHolder(parent, viewType);
    }

    @Override
    protected String getSectionHeaderTitle(int section) {
        return headers.get(section);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Footers reuse the header layout and holder.
        return onCreateSectionHeaderViewHolder(parent, viewType);
    }

    @Override
    protected int getSectionCount() {
        return headers == null ? 0 : headers.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return groups == null ? 0 : groups.get(section).size();
    }

    @Override
    protected com.truizlop.sectionedrecyclerview.HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.volunteercard_item_header, parent, false);
        return new com.truizlop.sectionedrecyclerview.HeaderViewHolder(view, getTitleTextID());
    }

    protected DetailViewHolder createDetailViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.volunteercard_item, parent, false);
        return new DetailViewHolder(itemView);
    }

    protected void bindDetail(DetailViewHolder holder, int section, int relativePosition) {
        Res136020.PositiveDetail positiveDetail = groups.get(section).get(relativePosition);
        // The day of the month comes from parsing updateTime as yyyy-MM-dd and formatting it as
        // dd.
        String date = DateUtils.convertDateFormat(positiveDetail.updateTime, "yyyy-MM-dd", "dd");
        String month = DateUtils.convertDateFormat(positiveDetail.updateTime, "yyyy-MM-dd", "");
        holder.mTextDate.setText(date);
        holder.mTextMonth.setText(month);
        // Non-negative values get a plus sign, so 5 shows +5 and 0 shows +0, while -3 keeps its
        // own minus sign.
        if (positiveDetail.positiveEnergyNum >= 0)
            holder.mTextNum.setText("+" + positiveDetail.positiveEnergyNum);
        else
            holder.mTextNum.setText(String.valueOf(positiveDetail.positiveEnergyNum));
        holder.mTextProject.setText(ListUtils.formatName(positiveDetail.name));
    }

    public void setData(List<String> headers, List<List<Res136020.PositiveDetail>> groups) {
        this.groups = groups;
        this.headers = headers;
        groupMap.clear();
        // The passed lists are kept as they are, not copied. With null headers the map stays
        // empty, and a header that appears twice maps to its later group.
        for (int i = 0; headers != null && i < this.headers.size(); i++) {
            String key = this.headers.get(i);
            groupMap.put(key, groups.get(i));
        }
        notifyDataSetChanged();
    }

    public void appendData(List<String> headers, List<List<Res136020.PositiveDetail>> newData) {
        for (int i = 0; headers != null && i < headers.size(); i++) {
            String key = headers.get(i);
            // A header that is already present gets the new items added to its existing list,
            // which is then sorted by PositiveDetail's natural order; because groups holds the
            // same list, that section grows in place. For example, with sections A and B,
            // appending B and C grows B and adds C as the third section.
            if (groupMap.containsKey(key)) {
                List<Res136020.PositiveDetail> list = groupMap.get(key);
                list.addAll(newData.get(i));
                Collections.sort(list);
                groupMap.put(key, list);
            } else {
                groupMap.put(key, newData.get(i));
                this.headers.add(headers.get(i));
                this.groups.add(newData.get(i));
            }

        }
        notifyDataSetChanged();
    }

    class DetailViewHolder extends BaseViewHolder {
        @BindView(R.id.text_date)
        TextView mTextDate;
        @BindView(R.id.text_num)
        TextView mTextNum;
        @BindView(R.id.text_month)
        TextView mTextMonth;
        @BindView(R.id.text_project)
        TextView mTextProject;

        public DetailViewHolder(View itemView) {
            super(itemView);
        }
    }

    public List<List<Res136020.PositiveDetail>> getGroups() {
        return groups;
    }
}
