/*
 * Generated ButterKnife binder for the deprecated member-detail screen. The constructor looks up
 * each annotated view in source by id and writes it into the matching field of the activity. It
 * fails at bind time if an id is absent or has another type. unbind nulls those same fields and
 * drops the target, so the pair must be called once each, in that order.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamMemberDetailActivity1_ViewBinding<T extends TeamMemberDetailActivity1> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. Its being null is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Must run on the UI thread. Each findRequiredViewAsType call throws if its id is not in
     * source or the view is not of the named class; the quoted text names the field in that error.
     */
    @UiThread
    public TeamMemberDetailActivity1_ViewBinding(T target, View source) {
        this.target = target;

        // The field names and ids match one to one here, for example R.id.medal0 into medal0.
        target.ivTeamMemberIcon = Utils.findRequiredViewAsType(source, R.id.ivTeamMemberIcon, "field 'ivTeamMemberIcon'", SimpleDraweeView.class);
        target.tvTeamMemberName = Utils.findRequiredViewAsType(source, R.id.tvTeamMemberName, "field 'tvTeamMemberName'", TextView.class);
        target.tvTeamMemberPositiveEnergy = Utils.findRequiredViewAsType(source, R.id.tvTeamMemberPositiveEnergy, "field 'tvTeamMemberPositiveEnergy'", TextView.class);
        target.tvTeamMemberServiceHour = Utils.findRequiredViewAsType(source, R.id.tvTeamMemberServiceHour, "field 'tvTeamMemberServiceHour'", TextView.class);
        target.medal0 = Utils.findRequiredViewAsType(source, R.id.medal0, "field 'medal0'", SimpleDraweeView.class);
        target.medal1 = Utils.findRequiredViewAsType(source, R.id.medal1, "field 'medal1'", SimpleDraweeView.class);
        target.medal2 = Utils.findRequiredViewAsType(source, R.id.medal2, "field 'medal2'", SimpleDraweeView.class);
        target.medal3 = Utils.findRequiredViewAsType(source, R.id.medal3, "field 'medal3'", SimpleDraweeView.class);
        target.llMedalContainer = Utils.findRequiredViewAsType(source, R.id.llMedalContainer, "field 'llMedalContainer'", LinearLayout.class);
        target.join0 = Utils.findRequiredViewAsType(source, R.id.join0, "field 'join0'", SimpleDraweeView.class);
        target.join1 = Utils.findRequiredViewAsType(source, R.id.join1, "field 'join1'", SimpleDraweeView.class);
        target.join2 = Utils.findRequiredViewAsType(source, R.id.join2, "field 'join2'", SimpleDraweeView.class);
        target.join3 = Utils.findRequiredViewAsType(source, R.id.join3, "field 'join3'", SimpleDraweeView.class);
        target.llJoinContainer = Utils.findRequiredViewAsType(source, R.id.llJoinContainer, "field 'llJoinContainer'", LinearLayout.class);
        target.llMedalContainers = Utils.findRequiredViewAsType(source, R.id.llMedalContainers, "field 'llMedalContainers'", LinearLayout.class);
        target.llJoinContainers = Utils.findRequiredViewAsType(source, R.id.llJoinContainers, "field 'llJoinContainers'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing, because the first call already
        // set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is nulled here, so the activity no longer holds views
        // after unbinding.
        target.ivTeamMemberIcon = null;
        target.tvTeamMemberName = null;
        target.tvTeamMemberPositiveEnergy = null;
        target.tvTeamMemberServiceHour = null;
        target.medal0 = null;
        target.medal1 = null;
        target.medal2 = null;
        target.medal3 = null;
        target.llMedalContainer = null;
        target.join0 = null;
        target.join1 = null;
        target.join2 = null;
        target.join3 = null;
        target.llJoinContainer = null;
        target.llMedalContainers = null;
        target.llJoinContainers = null;

        this.target = null;
    }
}
