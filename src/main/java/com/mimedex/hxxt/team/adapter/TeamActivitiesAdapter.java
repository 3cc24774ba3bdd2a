/*
 * Lists team projects. Each row shows a logo, name, tag, city, three counters and a status label,
 * and a tap opens a native or an H5 detail screen depending on the entry's type. onBindViewHolder
 * passes the position to ViewHolder.bindData, which reads mList from BaseListAdapter. updateItem
 * swaps one entry in place so only that row is rebound.
 */
package com.mimedex.hxxt.team.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res137039;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.H5ActiveActivity;
import com.mimedex.hxxt.volunteer.activity.NativeActiveActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamActivitiesAdapter extends BaseListAdapter<Res137039.TeamProjectInfo, TeamActivitiesAdapter.ViewHolder> {


    public TeamActivitiesAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.team_activity_item, parent, false));
    }

    /**
     * position must index an existing entry; the entry is replaced and notifyItemChanged rebinds
     * just that row rather than the whole list.
     */
    public void updateItem(Res137039.TeamProjectInfo res137039 , int position){
        mList.set(position , res137039);
        notifyItemChanged(position);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindData(position);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Only the first row's divider is hidden.
        return 0 == position;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.text_title)
        TextView mTextTitle;
        @BindView(R.id.image_status)
        ImageView mImageStatus;
        @BindView(R.id.text_city)
        TextView mTextCity;
        @BindView(R.id.text_tag)
        TextView mTextTag;
        @BindView(R.id.text_fav)
        TextView mTextFav;
        @BindView(R.id.text_collect)
        TextView mTextCollect;
        @BindView(R.id.text_comment)
        TextView mTextComment;
        @BindView(R.id.text_status)
        TextView mTextStatus;


        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(final int position) {
            final Res137039.TeamProjectInfo info = mList.get(position);
            draweeView.setImageURI(DialogUtils.getSizedImageUrl(info.logoImage, 360, 240));
            mTextTitle.setText(info.name);
            mTextTag.setText(info.projectTagName);
            // An empty cityId shows the nationwide label "全国". Otherwise the id is looked up in
            // RegionsResult, and when that lookup returns null the city text is left as it was.
            if(!ListUtils.isEmpty(info.cityId)) {
                CityData cityData=RegionsResult.getCityById(info.cityId);
                if(cityData!=null) {
                    mTextCity.setText(cityData.name);
                }
            }
            else {
                mTextCity.setText("全国");
            }
            mTextCollect.setText(String.valueOf(info.collectionCount));
            mTextComment.setText(String.valueOf(info.commentCount));
            mTextFav.setText(String.valueOf(info.favorCount));
            // Registration status takes priority over project status; see setStatusText.
            setStatusText(mTextStatus,info.projectStatus,info.projectUserRegStatus);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 1 to 3 open the native screen with the id and this row's position;
                    // type 4 opens the H5 page; any other type does nothing on tap.
                    if(info.type==1||info.type==2||info.type==3) {
                        NativeActiveActivity.startNativeActiveActivity((Activity) context, info.id, position, false);
                    }
                    else if(info.type==4) {
                        H5ActiveActivity.startH5ActiveActivity((Activity)context,info.id);
                    }
                }
            });
        }

        /**
         * Picks the status label. For example, regStatus 1 with projectStatus 50 shows "已参加"
         * (joined), while regStatus 0 with projectStatus 20 shows "报名中" (registration open).
         */
        private void setStatusText(TextView statusView, int projectStatus, int regStatus) {
            // a recycled view may have been hidden by the default branch
            statusView.setVisibility(View.VISIBLE);

            if (1 == regStatus) {//报名判断已经报名
                statusView.setText("已参加");
            } else {
                // The codes 10 to 50 map to not started, registration open, registration closed,
                // in progress and activity ended.
                switch (projectStatus) {
                    case 10:
                        statusView.setText("未开始");
                        break;
                    case 20:
                        statusView.setText("报名中");
                        break;
                     case 30:
                        statusView.setText("报名截止");
                        break;
                     case 40:
                        statusView.setText("进行中");
                        break;
                     case 50:
                        statusView.setText("活动结束");
                        break;
                     // Any other code, for example 0, blanks the text and hides the view until a
                     // later bind makes it visible again.
                     default:
                         statusView.setText("");
                         statusView.setVisibility(View.GONE);
                         break;
                }
            }
        }
    }
}
