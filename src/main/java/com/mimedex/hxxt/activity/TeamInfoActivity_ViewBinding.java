/*
 * Connects a TeamInfoActivity to its inflated layout. The constructor looks up each required view
 * under the source root by id, stores it in the matching activity field with a type check, and for
 * seven clickable ids installs a click listener that forwards to onButtonClick. The clickable
 * views are also kept in this object's own fields so unbind can later detach their listeners.
 * unbind reverses everything: it nulls the activity's view fields, clears and drops each stored
 * listener view, and then drops the target, so a second call fails.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ItemCanPressView;
import com.mimedex.hxxt.widget.ItemTeamMemberView;
import com.facebook.drawee.view.SimpleDraweeView;

import razerdp.github.com.widget.PhotoContents;

public class TeamInfoActivity_ViewBinding<T extends TeamInfoActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means unbind has already run.
     */
    protected T target;
    /**
     * Each of these fields holds a view that received a click listener, so unbind can remove the
     * listener without looking the view up again.
     */
    private View viewAttention;
    private View viewTeamMainMem;
    private View viewTeamExit;
    private View viewTeamQRCode;
    private View viewGrowthIndex;
    private View viewTeamTransManager;
    private View viewTeamMembers;

    @UiThread
    public TeamInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup fails at once if the id is missing or the view has the wrong type. The
        // quoted description is only used in that error.
        target.mIconTeam = Utils.findRequiredViewAsType(source, R.id.ivTeamIcon, "field 'mIconTeam'", SimpleDraweeView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTextTitle'", TextView.class);
        target.mTextId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'mTextId'", TextView.class);
        target.mTagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'mTagView'", TagContainerLayout.class);
        target.mTextIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'mTextIntro'", TextView.class);
        target.itemTeamMemNo1 = Utils.findRequiredViewAsType(source, R.id.itemTeamMemNo1, "field 'itemTeamMemNo1'", ItemTeamMemberView.class);
        target.itemTeamMemNo2 = Utils.findRequiredViewAsType(source, R.id.itemTeamMemNo2, "field 'itemTeamMemNo2'", ItemTeamMemberView.class);
        target.itemTeamMemNo3 = Utils.findRequiredViewAsType(source, R.id.itemTeamMemNo3, "field 'itemTeamMemNo3'", ItemTeamMemberView.class);
        target.itemTeamMemNo4 = Utils.findRequiredViewAsType(source, R.id.itemTeamMemNo4, "field 'itemTeamMemNo4'", ItemTeamMemberView.class);
        View view;
        // This view serves as both the member-count text field and a click target, so it is looked
        // up once and then cast into the field.
        view = Utils.findRequiredView(source, R.id.tvTeamMembers, "field 'mTextNum' and method 'onButtonClick'");
        target.mTextNum = Utils.castView(view, R.id.tvTeamMembers, "field 'mTextNum'", TextView.class);
        viewTeamMembers = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // fast double tap does not open a page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemTeamMainMem, "field 'itemTeamMainMem' and method 'onButtonClick'");
        target.itemTeamMainMem = Utils.castView(view, R.id.itemTeamMainMem, "field 'itemTeamMainMem'", ItemCanPressView.class);
        viewTeamMainMem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemTeamTransManager, "field 'itemTeamTransManager' and method 'onButtonClick'");
        target.itemTeamTransManager = Utils.castView(view, R.id.itemTeamTransManager, "field 'itemTeamTransManager'", ItemCanPressView.class);
        viewTeamTransManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemTeamExit, "field 'itemTeamExit' and method 'onButtonClick'");
        target.itemTeamExit = Utils.castView(view, R.id.itemTeamExit, "field 'itemTeamExit'", ItemCanPressView.class);
        viewTeamExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.photocontents = Utils.findRequiredViewAsType(source, R.id.photocontents, "field 'photocontents'", PhotoContents.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.itemTeamQRCode, "field 'itemTeamQRCode' and method 'onButtonClick'");
        target.itemTeamQRCode = Utils.castView(view, R.id.itemTeamQRCode, "field 'itemTeamQRCode'", ItemCanPressView.class);
        viewTeamQRCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        // The attention and growth index views are click-only: they get a listener but no activity
        // field, and are kept only for removal in unbind.
        view = Utils.findRequiredView(source, R.id.itemAttention, "method 'onButtonClick'");
        viewAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemGrowthIndex, "method 'onButtonClick'");
        viewGrowthIndex = view;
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
        // Guards against a second unbind, when the target and listener views are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIconTeam = null;
        target.mTextTitle = null;
        target.mTextId = null;
        target.mTagView = null;
        target.mTextIntro = null;
        target.itemTeamMemNo1 = null;
        target.itemTeamMemNo2 = null;
        target.itemTeamMemNo3 = null;
        target.itemTeamMemNo4 = null;
        target.mTextNum = null;
        target.itemTeamMainMem = null;
        target.itemTeamTransManager = null;
        target.itemTeamExit = null;
        target.photocontents = null;
        target.content = null;
        target.itemTeamQRCode = null;
        // Listeners are detached because each one holds the activity. Leaving them attached would
        // keep the activity reachable from the views.
        viewTeamMembers.setOnClickListener(null);
        viewTeamMembers = null;
        viewTeamMainMem.setOnClickListener(null);
        viewTeamMainMem = null;
        viewTeamTransManager.setOnClickListener(null);
        viewTeamTransManager = null;
        viewTeamExit.setOnClickListener(null);
        viewTeamExit = null;
        viewTeamQRCode.setOnClickListener(null);
        viewTeamQRCode = null;
        viewAttention.setOnClickListener(null);
        viewAttention = null;
        viewGrowthIndex.setOnClickListener(null);
        viewGrowthIndex = null;

        this.target = null;
    }
}
