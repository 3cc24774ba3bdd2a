/*
 * Wires an AskingFragment to its inflated view. The constructor looks up the two layouts, three
 * text views and four answer buttons by id and assigns them to the fragment's fields. It also
 * gives each button a debouncing click listener that forwards to the fragment's onClick. unbind
 * undoes all of this, nulling the fields and removing the listeners, and may run only once.
 */
package com.mimedex.hxxt.qa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

/**
 * Holds the fragment until unbind clears it; a null target marks the binding as already released.
 */
public class AskingFragment_ViewBinding<T extends AskingFragment> implements Unbinder {
    protected T target;

    /**
     * The button views are kept so unbind can still detach their listeners after the fragment's
     * fields are cleared.
     */
    private View btn1View;
    private View btn2View;
    private View btn3View;
    private View btn4View;

    /**
     * Must run on the UI thread. Each required lookup fails if the id is missing or the view has
     * the wrong type, and the description string names the field in that failure.
     */
    @UiThread
    public AskingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mLayoutLast = Utils.findRequiredViewAsType(source, R.id.layout_last, "field 'mLayoutLast'", LinearLayout.class);
        target.mLayoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'mLayoutNormal'", LinearLayout.class);
        target.mTextQuestion = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'mTextQuestion'", TextView.class);
        target.mTextCounter = Utils.findRequiredViewAsType(source, R.id.text_counter, "field 'mTextCounter'", TextView.class);
        target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
        btn1View = Utils.findRequiredView(source, R.id.button_answer1, "field 'mBtn1' and method 'onClick'");
        target.mBtn1 = Utils.castView(btn1View, R.id.button_answer1, "field 'mBtn1'", Button.class);
        // DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
        // double tap reaches onClick only once.
        btn1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        btn2View = Utils.findRequiredView(source, R.id.button_answer2, "field 'mBtn2' and method 'onClick'");
        target.mBtn2 = Utils.castView(btn2View, R.id.button_answer2, "field 'mBtn2'", Button.class);
        btn2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        btn3View = Utils.findRequiredView(source, R.id.button_answer3, "field 'mBtn3' and method 'onClick'");
        target.mBtn3 = Utils.castView(btn3View, R.id.button_answer3, "field 'mBtn3'", Button.class);
        btn3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        btn4View = Utils.findRequiredView(source, R.id.button_answer4, "field 'mBtn4' and method 'onClick'");
        target.mBtn4 = Utils.castView(btn4View, R.id.button_answer4, "field 'mBtn4'", Button.class);
        btn4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of failing later on the null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayoutLast = null;
        target.mLayoutNormal = null;
        target.mTextQuestion = null;
        target.mTextCounter = null;
        target.mTextTime = null;
        target.mBtn1 = null;
        target.mBtn2 = null;
        target.mBtn3 = null;
        target.mBtn4 = null;

        // Removing the listeners stops the buttons from calling into the fragment after release.
        btn1View.setOnClickListener(null);
        btn1View = null;
        btn2View.setOnClickListener(null);
        btn2View = null;
        btn3View.setOnClickListener(null);
        btn3View = null;
        btn4View.setOnClickListener(null);
        btn4View = null;

        this.target = null;
    }
}
