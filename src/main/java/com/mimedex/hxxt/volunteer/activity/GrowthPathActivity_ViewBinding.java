/*
 * Wires the views of a GrowthPathActivity layout into the activity's fields and later clears them.
 * The constructor looks up each view by its resource id in the given source view and casts it to
 * the field's type. unbind nulls the same sixteen fields and drops the target, so each binding can
 * be unbound once.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.GrowPathImage;
import com.mimedex.hxxt.widget.MoveTextSeekBar;
import com.facebook.drawee.view.SimpleDraweeView;

public class GrowthPathActivity_ViewBinding<T extends GrowthPathActivity> implements Unbinder {
    /**
     * Kept so unbind can reach the bound fields; null after unbind, which marks the bindings as
     * cleared.
     */
    protected T target;

    @UiThread
    public GrowthPathActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from the source view or the view is
        // not of the given class; the quoted field text is used in the error message.
        target.mPath1 = Utils.findRequiredViewAsType(source, R.id.step1, "field 'mPath1'", GrowPathImage.class);
        target.mPath2 = Utils.findRequiredViewAsType(source, R.id.step2, "field 'mPath2'", GrowPathImage.class);
        target.mPath3 = Utils.findRequiredViewAsType(source, R.id.step3, "field 'mPath3'", GrowPathImage.class);
        target.mPath4 = Utils.findRequiredViewAsType(source, R.id.step4, "field 'mPath4'", GrowPathImage.class);
        target.mImageStar1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'mImageStar1'", ImageView.class);
        target.mImageStar2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'mImageStar2'", ImageView.class);
        target.mImageStar3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'mImageStar3'", ImageView.class);
        target.mImageStar4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'mImageStar4'", ImageView.class);
        target.mImageStar5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'mImageStar5'", ImageView.class);
        target.seekBar1 = Utils.findRequiredViewAsType(source, R.id.text_seekbar1, "field 'seekBar1'", MoveTextSeekBar.class);
        target.seekBar2 = Utils.findRequiredViewAsType(source, R.id.text_seekbar2, "field 'seekBar2'", MoveTextSeekBar.class);
        target.seekBar3 = Utils.findRequiredViewAsType(source, R.id.text_seekbar3, "field 'seekBar3'", MoveTextSeekBar.class);
        target.seekBar4 = Utils.findRequiredViewAsType(source, R.id.text_seekbar4, "field 'seekBar4'", MoveTextSeekBar.class);
        target.seekBar5 = Utils.findRequiredViewAsType(source, R.id.text_seekbar5, "field 'seekBar5'", MoveTextSeekBar.class);
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mLayoutTop'", LinearLayout.class);
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local and checks it for null, so a second unbind fails loudly
        // instead of silently nulling nothing.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mPath1 = null;
        target.mPath2 = null;
        target.mPath3 = null;
        target.mPath4 = null;
        target.mImageStar1 = null;
        target.mImageStar2 = null;
        target.mImageStar3 = null;
        target.mImageStar4 = null;
        target.mImageStar5 = null;
        target.seekBar1 = null;
        target.seekBar2 = null;
        target.seekBar3 = null;
        target.seekBar4 = null;
        target.seekBar5 = null;
        target.mLayoutTop = null;
        target.draweeView = null;
        // Nulling the reference lets the activity be collected and makes any later unbind call
        // throw.
        this.target = null;
    }
}
