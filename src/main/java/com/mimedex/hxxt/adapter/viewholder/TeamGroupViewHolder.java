/*
 * Group row of an expandable list showing a team's name, member count and an arrow. The
 * constructor finds its views directly instead of through ButterKnife, so a missing id leaves a
 * field null rather than throwing. Each expand or collapse goes through setExpanded, which passes
 * the state to the parent class and then turns the arrow.
 */
package com.mimedex.hxxt.adapter.viewholder;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.volunteer.adapter.BaseExpandableRecyclerViewAdapter;

/**
 * 分组ViewHolder
 */

public class TeamGroupViewHolder extends BaseExpandableRecyclerViewAdapter.GroupViewHolder {
    /**
     * Arrow angles in degrees: 0 is the resting angle when collapsed, 90 when expanded.
     */
    private static final float ANGLE_ZERO = 0f;
    private static final float ANGLE_RIGHT = 90f;
    /**
     * Not assigned anywhere in this class.
     */
    public VolunteerTeamInfo teamInfo;
    public TextView teamName;
    public TextView teamCount;
    public ImageView arrowImage;
    public RelativeLayout layoutView;

    public TeamGroupViewHolder(View itemView) {
        super(itemView);
        teamName = (TextView) itemView.findViewById(R.id.text_team_name);
        teamCount = (TextView) itemView.findViewById(R.id.text_team_count);
        arrowImage = (ImageView) itemView.findViewById(R.id.image_arrow_expand);
        layoutView = (RelativeLayout) itemView.findViewById(R.id.layout);
    }

    @SuppressLint("NewApi")
    @Override
    public void setExpanded(boolean  isExpand) {
        super.setExpanded(isExpand);
        // setRotation needs API 11, so on older devices only the state is passed on and the arrow
        // is left as it is; the lint suppression relies on this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation rotateAnimation;
            // 旋转的锚点为图片的中心（必须指定锚点，不然旋转不会沿中心旋转）
            if (isExpand) {
                rotateAnimation = new RotateAnimation(
                        ANGLE_RIGHT,
                        ANGLE_ZERO,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);
                // The rotation property holds the resting angle, and the animation ends at offset
                // 0 with fillAfter keeping that end, so once it finishes the arrow sits at exactly
                // this angle.
                arrowImage.setRotation(ANGLE_RIGHT);
            } else {
                rotateAnimation = new RotateAnimation(
                        -ANGLE_RIGHT,
                        ANGLE_ZERO,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);
                arrowImage.setRotation(ANGLE_ZERO);
            }

            // Duration in milliseconds.
            rotateAnimation.setDuration(100);
            rotateAnimation.setFillAfter(true);
            arrowImage.startAnimation(rotateAnimation);
        }
    }


}
