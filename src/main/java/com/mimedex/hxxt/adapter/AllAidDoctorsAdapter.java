/*
 * Shows charity-fund doctors in a RecyclerView. Each row has a photo, name, distance, hospital,
 * department and job title, and the weekdays the doctor visits. setDoctors replaces the list and
 * redraws it; rows are inflated from all_aid_doctors_item and filled by bindViewHolder. Department
 * and job names come from DictDatasModel lookups, and taps on a row report its position to an
 * ItemClickListener.
 */
package com.mimedex.hxxt.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baolaitong.xrecyclerview.ItemClickListener;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.DoctorVisitInfo;
import com.mimedex.hxxt.bean.res.Res131017;
import com.mimedex.hxxt.db.DictDatasModel;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.WeekSelectView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class AllAidDoctorsAdapter extends RecyclerView.Adapter implements com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {
    /**
     * The list starts empty, so the count is 0 before data arrives; getItemCount also treats a
     * null list from setDoctors as 0.
     */
    private List<Res131017.CharityFundDoctorInfo> doctors = new ArrayList<Res131017.CharityFundDoctorInfo>();

    private ItemClickListener listener;

    @Override
    public AidDoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((AidDoctorsViewHolder) holder, position);
    }

    public void setDoctors(List<Res131017.CharityFundDoctorInfo> doctors) {
        this.doctors = doctors;
        notifyDataSetChanged();
    }

    public AidDoctorsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new AidDoctorsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.all_aid_doctors_item, parent, false));
    }

    public void bindViewHolder(final AidDoctorsViewHolder holder, final int position) {
        // The click listener is set before the null check, so even the row of a null entry reports
        // taps, with the position as of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, position);
                }
            }
        });
        Res131017.CharityFundDoctorInfo data = doctors.get(position);
        if (data != null) {
            holder.ivShow.setImageURI(data.headImage);
            holder.tvDoctorName.setText(data.fullName);
            holder.tvDistance.setText(data.distance);
            holder.tvHospitalName.setText(data.hospitalName);

            // Both ids are converted to strings and looked up under dictionary types 2 and 4; the
            // row shows the two names joined as "department/job".
            String departmentName = DictDatasModel.getDataName(2, String.valueOf(data.deptId));
            String jobName = DictDatasModel.getDataName(4, String.valueOf(data.jobId));
            holder.tvDeptJobTitle.setText(departmentName + "/" + jobName);

            List<DoctorVisitInfo> visitList = data.doctorVisitList;
            // Logs the doctor's name and visit count, treating a null list as 0.
            LogUtils.log("name=" + data.fullName + "---visitList.size()==" + (visitList == null ? 0 : visitList.size()));
            // Each visit enables its weekday. All days are cleared first, so a recycled view does
            // not keep days from an earlier doctor.
            if (visitList != null && visitList.size() > 0) {
                holder.weekSelectView.setAllNotEnable();
                for (DoctorVisitInfo info : visitList) {
                    holder.weekSelectView.setEnable(info.weekDay);
                }
            } else {
                holder.weekSelectView.setAllNotEnable();
            }
        }

    }

    @Override
    public int getItemCount() {
        return doctors == null ? 0 : doctors.size();
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Position 0 hides its divider; the second test matches the index one past the last row.
        return position == 0 || position == getItemCount();
    }

    class AidDoctorsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivShow)
        public SimpleDraweeView ivShow;
        @BindView(R.id.tvDoctorName)
        public TextView tvDoctorName;
        @BindView(R.id.tvDistance)
        public TextView tvDistance;
        @BindView(R.id.tvHospitalName)
        public TextView tvHospitalName;
        @BindView(R.id.tvDeptJobTitle)
        public TextView tvDeptJobTitle;
        @BindView(R.id.weekSelectView)
        WeekSelectView weekSelectView;

        public AidDoctorsViewHolder(View itemView) {
            super(itemView);
            // Runs the ButterKnife binding that fills the @BindView fields from itemView. Without
            // this call every field stays null.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
