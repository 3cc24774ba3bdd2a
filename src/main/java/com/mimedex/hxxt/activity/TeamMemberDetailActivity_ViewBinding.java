/*
 * Generated ButterKnife binder for the newer member-detail screen. The constructor finds each view
 * by id and assigns the text and image fields. It attaches debounced click listeners to the three
 * items and the back arrow, all of which call onButtonClick. It keeps its own references to those
 * four clickable views so that unbind can detach their listeners, then nulls the activity's fields
 * and its target.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ItemCanPressView;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamMemberDetailActivity_ViewBinding<T extends TeamMemberDetailActivity> implements Unbinder {
    protected T target;

    /**
     * These four references exist only so that unbind can remove the click listeners. bar_back has
     * no field in the activity, so viewBarBack is the only handle on it.
     */
    private View viewItemVolunteerEmployeeCard;

    private View viewItemHisHallHonor;

    private View viewItemHisJoinTeam;

    private View viewBarBack;

    @UiThread
    public TeamMemberDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivTeamMemberIcon = Utils.findRequiredViewAsType(source, R.id.ivTeamMemberIcon, "field 'ivTeamMemberIcon'", SimpleDraweeView.class);
        target.tvTeamMemberName = Utils.findRequiredViewAsType(source, R.id.tvTeamMemberName, "field 'tvTeamMemberName'", TextView.class);
        target.tvLoveForwardNum = Utils.findRequiredViewAsType(source, R.id.tvLoveForwardNum, "field 'tvLoveForwardNum'", TextView.class);
        // The ids and field names differ here: R.id.tvServiceHour goes into
        // tvTeamMemberServiceHour, and R.id.tvPositiveEnergy goes into tvTeamMemberPositiveEnergy.
        target.tvTeamMemberServiceHour = Utils.findRequiredViewAsType(source, R.id.tvServiceHour, "field 'tvTeamMemberServiceHour'", TextView.class);
        target.tvTeamMemberPositiveEnergy = Utils.findRequiredViewAsType(source, R.id.tvPositiveEnergy, "field 'tvTeamMemberPositiveEnergy'", TextView.class);
        View view;
        // The view is found untyped first because it serves both as a field and as a click source.
        // castView then checks it is an ItemCanPressView.
        view = Utils.findRequiredView(source, R.id.itemVolunteerEmployeeCard, "field 'itemVolunteerEmployeeCard' and method 'onButtonClick'");
        target.itemVolunteerEmployeeCard = Utils.castView(view, R.id.itemVolunteerEmployeeCard, "field 'itemVolunteerEmployeeCard'", ItemCanPressView.class);
        viewItemVolunteerEmployeeCard = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled. This keeps a double tap from starting two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemHisHallHonor, "field 'itemHisHallHonor' and method 'onButtonClick'");
        target.itemHisHallHonor = Utils.castView(view, R.id.itemHisHallHonor, "field 'itemHisHallHonor'", ItemCanPressView.class);
        viewItemHisHallHonor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemHisJoinTeam, "field 'itemHisJoinTeam' and method 'onButtonClick'");
        target.itemHisJoinTeam = Utils.castView(view, R.id.itemHisJoinTeam, "field 'itemHisJoinTeam'", ItemCanPressView.class);
        viewItemHisJoinTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        // The back arrow is bound only to the method, so no field of the activity is assigned.
        view = Utils.findRequiredView(source, R.id.bar_back, "method 'onButtonClick'");
        viewBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTeamMemberIcon = null;
        target.tvTeamMemberName = null;
        target.tvLoveForwardNum = null;
        target.tvTeamMemberServiceHour = null;
        target.tvTeamMemberPositiveEnergy = null;
        target.itemVolunteerEmployeeCard = null;
        target.itemHisHallHonor = null;
        target.itemHisJoinTeam = null;

        // Detaching the listeners removes the views' references to the anonymous listeners, which
        // hold the activity through target.
        viewItemVolunteerEmployeeCard.setOnClickListener(null);
        viewItemVolunteerEmployeeCard = null;
        viewItemHisHallHonor.setOnClickListener(null);
        viewItemHisHallHonor = null;
        viewItemHisJoinTeam.setOnClickListener(null);
        viewItemHisJoinTeam = null;
        viewBarBack.setOnClickListener(null);
        viewBarBack = null;

        this.target = null;
    }
}
