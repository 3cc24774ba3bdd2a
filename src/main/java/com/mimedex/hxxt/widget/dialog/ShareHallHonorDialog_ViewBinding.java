/*
 * Wires the views of ShareHallHonorDialog's layout into its fields and routes clicks to its
 * onButtonClick. The constructor looks up each required id in the source view, casts it to the
 * field's type and, for the five share icons and the finish button, installs a debounced listener
 * that forwards the clicked view to onButtonClick. Those six views are kept in fields so unbind
 * can remove their listeners. unbind clears every field on the dialog and may run once; a second
 * call throws IllegalStateException.
 */
package com.mimedex.hxxt.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShareHallHonorDialog_ViewBinding<T extends ShareHallHonorDialog> implements Unbinder {
    /**
     * Becomes null after unbind and serves as the marker that the bindings are already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can detach its click listener; the same holds for the five view fields
     * below.
     */
    private View weixinView;
    private View weixinFriendView;
    private View qqView;
    private View qqZoneView;
    private View sinaView;
    private View finishView;

    @UiThread
    public ShareHallHonorDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or of
        // another type, so the layout must contain every bound id.
        target.tvMedalTime = Utils.findRequiredViewAsType(source, R.id.tvMedalTime, "field 'tvMedalTime'", TextView.class);
        target.tvMedalCondition = Utils.findRequiredViewAsType(source, R.id.tvMedalCondition, "field 'tvMedalCondition'", TextView.class);
        View view;
        // The description names both the field and the handler, and it is used in the error
        // message when the id is absent.
        view = Utils.findRequiredView(source, R.id.ivShareWeiXin, "field 'ivShareWeiXin' and method 'onButtonClick'");
        target.ivShareWeiXin = Utils.castView(view, R.id.ivShareWeiXin, "", ImageView.class);
        weixinView = view;
        // The debouncing listener drops clicks that arrive while an earlier one is still pending,
        // so a quick double tap does not start two shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShareWeiXinFriend, "field 'ivShareWeiXinFriend' and method 'onButtonClick'");
        target.ivShareWeiXinFriend = Utils.castView(view, R.id.ivShareWeiXinFriend, "field 'ivShareWeiXinFriend'", ImageView.class);
        weixinFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShareQQ, "field 'ivShareQQ' and method 'onButtonClick'");
        target.ivShareQQ = Utils.castView(view, R.id.ivShareQQ, "field 'ivShareQQ'", ImageView.class);
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShareQQZone, "field 'ivShareQQZone' and method 'onButtonClick'");
        target.ivShareQQZone = Utils.castView(view, R.id.ivShareQQZone, "field 'ivShareQQZone'", ImageView.class);
        qqZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShareSina, "field 'ivShareSina' and method 'onButtonClick'");
        target.ivShareSina = Utils.castView(view, R.id.ivShareSina, "field 'ivShareSina'", ImageView.class);
        sinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonClick(clicked);
            }
        });
        // Views without a click handler are bound directly by type.
        target.ivHallHonor = Utils.findRequiredViewAsType(source, R.id.ivHallHonor, "field 'ivHallHonor'", SimpleDraweeView.class);
        target.llStartContainer = Utils.findRequiredViewAsType(source, R.id.llStartContainer, "field 'llStartContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnMedalFinish, "field 'btnMedalFinish' and method 'onButtonClick'");
        target.btnMedalFinish = Utils.castView(view, R.id.btnMedalFinish, "field 'btnMedalFinish'", Button.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonClick(clicked);
            }
        });
        target.llMedalShare = Utils.findRequiredViewAsType(source, R.id.llMedalShare, "field 'llMedalShare'", LinearLayout.class);
        target.tvMedalName = Utils.findRequiredViewAsType(source, R.id.tvMedalName, "field 'tvMedalName'", TextView.class);
        target.tvMedalNum = Utils.findRequiredViewAsType(source, R.id.tvMedalNum, "field 'tvMedalNum'", TextView.class);
        // Bound as a plain View, so no cast is needed.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here with a clear message instead of later on a nulled view field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every bound field so the dialog no longer holds references to the layout's views.
        target.tvMedalTime = null;
        target.tvMedalCondition = null;
        target.ivShareWeiXin = null;
        target.ivShareWeiXinFriend = null;
        target.ivShareQQ = null;
        target.ivShareQQZone = null;
        target.ivShareSina = null;
        target.ivHallHonor = null;
        target.llStartContainer = null;
        target.btnMedalFinish = null;
        target.llMedalShare = null;
        target.tvMedalName = null;
        target.tvMedalNum = null;
        target.view = null;

        // Removes each forwarding listener before dropping the reference, so the views no longer
        // call back into the dialog.
        weixinView.setOnClickListener(null);
        weixinView = null;
        weixinFriendView.setOnClickListener(null);
        weixinFriendView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        qqZoneView.setOnClickListener(null);
        qqZoneView = null;
        sinaView.setOnClickListener(null);
        sinaView = null;
        finishView.setOnClickListener(null);
        finishView = null;

        // Marks the binding as cleared for the guard at the top of unbind.
        this.target = null;
    }
}
