/*
 * Builds two equal-width text buttons in code and keeps their enabled state and text in step with
 * two flags. init creates both buttons with a background that is red when enabled and grey when
 * disabled. It sends their clicks to the single RegisterSignOutListener, lays them out side by
 * side, and starts them in the state where nothing is done yet. setButtonStatus is the only place
 * that changes their state, so callers pass both flags every time. A disabled button ignores taps,
 * so the listener hears only the action currently allowed.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedex.hxxt.R;

/**
 * The two buttons a team leader uses for a volunteer at an activity: check in ("报到") and sign
 * out ("签退"). Check-in is open until done; sign-out opens after check-in and closes once done.
 */
public class RegisterSignOutView extends LinearLayout {

    private TextView mBtnRegister;
    private TextView mBtnSignOut;
    /**
     * Null until set; clicks are dropped while it is null.
     */
    private RegisterSignOutListener listener;

    public RegisterSignOutView(Context context) {
        super(context);
        init(context);
    }

    public RegisterSignOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RegisterSignOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mBtnRegister = createButton(context);
        mBtnRegister.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRegisterClick();
                }
            }
        });
        mBtnSignOut = createButton(context);
        mBtnSignOut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSignOutClick();
                }
            }
        });
        // The outer edges get the full margin and each inner edge gets half, so the gap between
        // the buttons is about the same 15 dp.
        int margin = dp(15);
        // Width 0 with weight 1 on both buttons splits the row's free width equally between them.
        LayoutParams registerParams = new LayoutParams(0, dp(40), 1);
        registerParams.setMargins(margin, 0, margin / 2, 0);
        addView(mBtnRegister, registerParams);
        LayoutParams signOutParams = new LayoutParams(0, dp(40), 1);
        signOutParams.setMargins(margin / 2, 0, margin, 0);
        addView(mBtnSignOut, signOutParams);
        // Initial state: check-in is open and sign-out is closed.
        setButtonStatus(false, false);
    }

    private TextView createButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(Color.WHITE);
        GradientDrawable enabled = new GradientDrawable();
        enabled.setColor(Color.parseColor("#e60012"));
        enabled.setCornerRadius(dp(4));
        GradientDrawable disabled = new GradientDrawable();
        disabled.setColor(Color.parseColor("#b5b5b6"));
        disabled.setCornerRadius(dp(4));
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match. The empty set matches
        // everything, so the disabled entry must come before it.
        background.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        background.addState(new int[]{}, enabled);
        button.setBackgroundDrawable(background);
        return button;
    }

    private int dp(int value) {
        // The cast truncates, so 15 dp at density 2.625 is 39.375 px and becomes 39.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * @param registered whether the volunteer has checked in
     * @param signedOut  whether the volunteer has signed out
     */
    public void setButtonStatus(boolean registered, boolean signedOut) {
        // The resulting states: (false, false) leaves check-in open and sign-out closed; (true,
        // false) closes check-in and opens sign-out; (true, true) closes both and shows both done
        // texts. (false, true) leaves check-in open while sign-out is closed and shows its done
        // text.
        mBtnRegister.setEnabled(!registered);
        mBtnRegister.setText(registered ? R.string.register_sign_out_registered : R.string.register_sign_out_register);
        mBtnSignOut.setEnabled(registered && !signedOut);
        mBtnSignOut.setText(signedOut ? R.string.register_sign_out_signed_out : R.string.register_sign_out_sign_out);
    }

    public void setOnRegisterSignOutClickListener(RegisterSignOutListener listener) {
        this.listener = listener;
    }

    public interface RegisterSignOutListener {
        void onRegisterClick();

        void onSignOutClick();
    }
}
