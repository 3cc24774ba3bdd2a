/*
 * Password entry runs on one shared buffer, `password`. Digit and delete keys edit it, and
 * `updateBoxes` redraws the boxes from its length. When the buffer reaches `passwordCount`, the
 * `verifying` flag locks both keys. Only `setPasswordState` clears the flag and unlocks input
 * again. Views are built fresh in `onCreateView`, so `setPasswordCount` must be called before the
 * dialog is shown. Every method that touches views checks first that they exist, because the
 * caller may report a result after the view is gone.
 */
package com.mimedex.hxxt.widget.pwd;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimedex.hxxt.R;

/**
 * Bottom sheet for the payment password: a row of boxes, one per digit, and a number pad. When
 * the last digit is entered it tells the callback and shows that it is verifying, until the
 * caller reports the result with {@link #setPasswordState}: a wrong password clears the boxes and
 * shows the message; a right one shows success and then calls the callback's finish.
 */
public class PasswordKeypad extends DialogFragment {

    /**
     * How long the success text stays on screen before `onFinish` runs. The keypad never dismisses
     * itself on success; it only waits this long and then calls the callback.
     */
    private static final long FINISH_DELAY_MS = 500;
    private static final int TEXT_COLOR = Color.parseColor("#3e3a39");
    private static final int ERROR_COLOR = Color.parseColor("#e60012");
    private static final int LINE_COLOR = Color.parseColor("#d9d9d9");

    /**
     * Read when the box row is built and on every digit key. Set it before the view is created, so
     * the box array and the completion check agree on the length.
     */
    private int passwordCount = 6;
    private PasswordKeypadCallback callback;
    /**
     * Digits entered so far. It is emptied whenever the view is rebuilt and after a wrong
     * password. Its length is never more than `passwordCount`.
     */
    private final StringBuilder password = new StringBuilder();
    /**
     * True from the last digit until `setPasswordState`. While it is set, the digit and delete
     * keys do nothing, so the password sent to the callback cannot change under it.
     */
    private boolean verifying;
    /**
     * Bound to the main looper, so the delayed `onFinish` always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null until `buildBoxRow` runs. Every method that reads it checks for null first.
     */
    private TextView[] boxes;
    private TextView statusText;
    private ProgressBar progressBar;

    public void setPasswordCount(int passwordCount) {
        this.passwordCount = passwordCount;
    }

    public void setCallback(PasswordKeypadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar. A theme of 0 lets `DialogFragment` choose its default theme for that
        // style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Already on screen: a second show would add the fragment twice.
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        // Uses the state-loss variant, so a call made after the host has saved its state does not
        // throw. A call while the fragment is not added is ignored.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window only exists once the dialog has been created. A transparent background
        // removes the default dialog frame, and full width with bottom gravity pins the pad to the
        // screen's bottom edge.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the dialog itself is cancelled, by back or an outside touch. A plain
        // `dismiss()` does not reach it.
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment instance can outlive its view. Resetting here makes a rebuilt view start
        // empty and unlocked.
        password.setLength(0);
        verifying = false;

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        root.addView(buildTitleBar(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        // A divider 1 pixel tall; the `line()` view carries only a colour, so these params give it
        // its size.
        root.addView(line(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout.LayoutParams boxRowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        boxRowParams.setMargins(dp(20), dp(20), dp(20), 0);
        root.addView(buildBoxRow(), boxRowParams);

        // The spinner, then a message that takes all spare width (width 0, weight 1), then the
        // forgot link at its natural width.
        LinearLayout statusRow = new LinearLayout(getContext());
        statusRow.setOrientation(LinearLayout.HORIZONTAL);
        statusRow.setGravity(Gravity.CENTER_VERTICAL);
        // Stays hidden until the last digit is entered, and is hidden again by `setPasswordState`.
        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(View.GONE);
        statusRow.addView(progressBar, new LinearLayout.LayoutParams(dp(18), dp(18)));
        statusText = new TextView(getContext());
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        statusText.setPadding(dp(6), 0, 0, 0);
        statusRow.addView(statusText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView forget = new TextView(getContext());
        forget.setText(R.string.password_keypad_forget);
        forget.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        forget.setTextColor(Color.parseColor("#4a90e2"));
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onForgetPassword();
                }
            }
        });
        statusRow.addView(forget);
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
        statusParams.setMargins(dp(20), 0, dp(20), dp(10));
        root.addView(statusRow, statusParams);

        root.addView(buildKeys(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs after the boxes exist, so they show the buffer that was reset above.
        updateBoxes();
        return root;
    }

    private View buildTitleBar() {
        RelativeLayout bar = new RelativeLayout(getContext());
        TextView close = new TextView(getContext());
        close.setText("✕");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        close.setTextColor(TEXT_COLOR);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `dismiss()` does not trigger `onCancel`, so the close button reports the cancel
                // itself. A back press reports it through `onCancel` instead. Either way the
                // callback hears it once.
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(close, closeParams);

        TextView title = new TextView(getContext());
        title.setText(R.string.password_keypad_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(TEXT_COLOR);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, titleParams);
        return bar;
    }

    private View buildBoxRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        // A 1 pixel outer frame. Dividers go before every box except the first, so n boxes get n−1
        // dividers: 6 boxes, 5 dividers. Each box has width 0 and weight 1, so the boxes share the
        // row equally.
        frame.setStroke(1, LINE_COLOR);
        row.setBackgroundDrawable(frame);
        boxes = new TextView[passwordCount];
        for (int i = 0; i < passwordCount; i++) {
            if (i > 0) {
                row.addView(line(), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(TEXT_COLOR);
            row.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }
        return row;
    }

    private View buildKeys() {
        LinearLayout keys = new LinearLayout(getContext());
        keys.setOrientation(LinearLayout.VERTICAL);
        // The rows and keys cover this background except where their 1 pixel margins leave gaps,
        // so the gaps show as grid lines.
        keys.setBackgroundColor(LINE_COLOR);
        // Labels in reading order; a key's index is `rowIndex * 3 + col`. For example, row 3,
        // column 1 gives 10, the "0" key. Index 9 is the blank key and 11 is delete.
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0",
                getString(R.string.password_keypad_delete)};
        for (int rowIndex = 0; rowIndex < 4; rowIndex++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                final int index = rowIndex * 3 + col;
                TextView key = new TextView(getContext());
                key.setText(labels[index]);
                key.setGravity(Gravity.CENTER);
                // The delete label is text rather than a digit, so it uses a smaller size.
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == 11 ? 15 : 22);
                key.setTextColor(TEXT_COLOR);
                key.setBackgroundColor(index == 9 || index == 11 ? Color.parseColor("#f0f0f0") : Color.WHITE);
                if (index == 11) {
                    key.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDeleteKey();
                        }
                    });
                } else if (index != 9) {
                    // Index 9 is blank and gets no listener. Every other key except delete takes
                    // the first character of its label as its digit.
                    final char digit = labels[index].charAt(0);
                    key.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDigitKey(digit);
                        }
                    });
                }
                LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, dp(52), 1);
                // Leaves a 1 pixel gap at the top and between columns (none before the first
                // column) for the grid lines.
                keyParams.setMargins(col == 0 ? 0 : 1, 1, 0, 0);
                row.addView(key, keyParams);
            }
            keys.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return keys;
    }

    private View line() {
        View line = new View(getContext());
        line.setBackgroundColor(LINE_COLOR);
        return line;
    }

    private void onDigitKey(char digit) {
        // Taps after the buffer is full, or while a result is pending, are dropped.
        if (verifying || password.length() >= passwordCount) {
            return;
        }
        password.append(digit);
        // Starting a new entry clears any error left from the last attempt.
        showStatus(null, false);
        updateBoxes();
        // Example: with a count of 6, the sixth digit makes the length 6, which locks input and
        // shows the verifying text. The callback receives a `String` copy of the buffer.
        if (password.length() == passwordCount) {
            verifying = true;
            showStatus(getString(R.string.password_keypad_verifying), false);
            progressBar.setVisibility(View.VISIBLE);
            if (callback != null) {
                callback.onPasswordComplete(password.toString());
            }
        }
    }

    private void onDeleteKey() {
        if (verifying || password.length() == 0) {
            return;
        }
        // Removes the last digit only. The status text is left as it is.
        password.setLength(password.length() - 1);
        updateBoxes();
    }

    private void updateBoxes() {
        if (boxes == null) {
            return;
        }
        for (int i = 0; i < boxes.length; i++) {
            // One dot for each entered digit. Example: with 2 digits and 6 boxes, boxes 0–1 show a
            // dot and boxes 2–5 are empty.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    private void showStatus(String text, boolean error) {
        // Calls made before the view exists are ignored.
        if (statusText == null) {
            return;
        }
        statusText.setText(text);
        statusText.setTextColor(error ? ERROR_COLOR : TEXT_COLOR);
    }

    public void setPasswordState(boolean correct) {
        setPasswordState(correct, null);
    }

    /**
     * Reports the check of the entered password. When it is wrong, the boxes are cleared for a
     * new try and {@code message} is shown (a default text when empty). When it is right, success
     * is shown and the callback's finish follows shortly.
     */
    public void setPasswordState(boolean correct, String message) {
        // Both outcomes unlock input and hide the spinner.
        verifying = false;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (correct) {
            // `getString` needs an attached fragment. A detached keypad skips the text but still
            // posts `onFinish`.
            if (isAdded()) {
                showStatus(getString(R.string.password_keypad_success), false);
            }
            // Posted whether or not the fragment is still added. Closing the keypad is left to the
            // callback.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            }, FINISH_DELAY_MS);
        } else {
            // Empty the buffer so the next attempt starts again at the first box.
            password.setLength(0);
            updateBoxes();
            if (isAdded()) {
                showStatus(TextUtils.isEmpty(message) ? getString(R.string.password_keypad_wrong) : message, true);
            }
        }
    }

    private int dp(int value) {
        // Multiplies by the display density and truncates. Example: at density 1.5, `dp(18)` is 27
        // pixels and `dp(48)` is 72.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
