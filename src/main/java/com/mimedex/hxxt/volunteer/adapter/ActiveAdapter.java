/*
 * Shows a list of VolunteerReportInfoNew reports in a RecyclerView, one team_news_active_item row
 * per report. Callers replace the list with setItems or append to it with addItems, and both
 * redraw the whole list. RecyclerView's onCreateViewHolder and onBindViewHolder delegate to
 * createHolder and bindHolder. ActiveHolder.bind then fills the row, using the adapter's context
 * for format strings and for the click dialog. getLastPublishTime reads the publishTime of the
 * last loaded report.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res137032.VolunteerReportInfoNew;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.ClickAllLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 活动动态
 */

public class ActiveAdapter extends RecyclerView.Adapter<ActiveAdapter.ActiveHolder> {

    /**
     * Created once from the constructor's context and reused for every row that is inflated.
     */
    private LayoutInflater inflater;
    private List<VolunteerReportInfoNew> items;

    public ActiveAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object itself, so later addItems calls append into that same list.
     */
    public void setItems(List<VolunteerReportInfoNew> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list given to setItems. The field starts out null, so setItems must be
     * called first.
     */
    public void addItems(List<VolunteerReportInfoNew> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Example: with three reports loaded, this returns items.get(2).publishTime. When
     * ListUtils.isNotEmpty reports false, it returns an empty string.
     */
    public String getLastPublishTime() {
        if (ListUtils.isNotEmpty(items)) {
            return items.get(items.size() - 1).publishTime;
        }
        return "";
    }

    private Context context;

    public ActiveHolder createHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it to the parent. RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.team_news_active_item, parent, false);
        ActiveHolder holder = new ActiveHolder(root);
        return holder;
    }

    public void bindHolder(ActiveHolder holder, int position) {
        final VolunteerReportInfoNew vrin = items.get(position);
        // Null entries are skipped, so a recycled row keeps whatever content it showed before.
        if(vrin != null) {
            holder.bind(vrin);
        }
    }

    public class ActiveHolder extends BaseViewHolder {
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
        public ActiveHolder(View view) {
            super(view);
        }

        public void bind(final VolunteerReportInfoNew vnrnew) {
            // The bottom bar is hidden on every bind, so no row in this list shows it.
            mLayoutBottom.setVisibility(View.GONE);
            draweeView.setImageURI(vnrnew.logoImage);
            // Each rebind replaces the previous listener. A click shows a message dialog through
            // DialogUtils, using the adapter's context.
            mLayoutActive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showMessage(context,"jump");
                }
            });
            mTextContent.setText(vnrnew.content);
            header.setImageURI(vnrnew.ownerphotoImage);
            mTextName.setText(vnrnew.title);
            // publishTime and the short_report string fill the news_format resource in that order,
            // so the format needs two string arguments.
            mTextinfos.setText(String.format(context.getString(R.string.news_format),vnrnew.publishTime,
                    context.getString(R.string.short_report)));
        }
    }

    @Override
    public ActiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ActiveHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns zero rather than failing when items has not been set.
        return ListUtils.isNotEmpty(items) ? items.size() : 0;
    }
}
