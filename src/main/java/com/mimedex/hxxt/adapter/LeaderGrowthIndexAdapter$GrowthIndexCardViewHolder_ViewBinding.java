/*
 * Connects a LeaderGrowthIndexAdapter.GrowthIndexCardViewHolder to the summary card row. It looks
 * up the card's eight views by id, casts each to its field's type, and releases them all in
 * unbind. The constructor has to run before the adapter binds the card, because the adapter's
 * onBindViewHolder writes straight into these fields.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LeaderGrowthIndexAdapter$GrowthIndexCardViewHolder_ViewBinding<T extends LeaderGrowthIndexAdapter.GrowthIndexCardViewHolder> implements Unbinder {
    /**
     * Holds the holder until unbind sets it to null.
     */
    protected T target;

    @UiThread
    public LeaderGrowthIndexAdapter$GrowthIndexCardViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the card layout or the view has a different
        // type, and the quoted text names the field in that error.
        target.tvLeaderGrowthIndexTip = Utils.findRequiredViewAsType(source, R.id.tvLeaderGrowthIndexTip, "field 'tvLeaderGrowthIndexTip'", TextView.class);
        target.tvReadingNum = Utils.findRequiredViewAsType(source, R.id.tvReadingNum, "field 'tvReadingNum'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.ivTeamIcon = Utils.findRequiredViewAsType(source, R.id.ivTeamIcon, "field 'ivTeamIcon'", SimpleDraweeView.class);
        target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tvTeamName, "field 'tvTeamName'", TextView.class);
        target.tvTeamLevel = Utils.findRequiredViewAsType(source, R.id.tvTeamLevel, "field 'tvTeamLevel'", TextView.class);
        target.mImageStar = Utils.findRequiredViewAsType(source, R.id.image_star, "field 'mImageStar'", ImageView.class);
        // llCardBottom is typed as RelativeLayout, so the view with this id in the card layout
        // must be one.
        target.llCardBottom = Utils.findRequiredViewAsType(source, R.id.llCardBottom, "field 'llCardBottom'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeaderGrowthIndexTip = null;
        target.tvReadingNum = null;
        target.tvUnit = null;
        target.ivTeamIcon = null;
        target.tvTeamName = null;
        target.tvTeamLevel = null;
        target.mImageStar = null;
        target.llCardBottom = null;

        this.target = null;
    }
}
