/*
 * Builds a PopupWindow whose content is a ListView filled from the given strings by an
 * ArrayAdapter with restyled rows. The constructor fixes the window at 130 dp wide with
 * wrap-content height and makes it focusable and outside-touchable. setOnItemClick hands the
 * listener to the list, and showPopupWindow opens or closes the window against an anchor. A row
 * tap only reaches that listener; nothing here dismisses the window on a tap.
 */
package com.mimedex.hxxt.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Drop-down menu under a toolbar button: one row per item; a tap on a row goes to the listener
 * set with {@link #setOnItemClick}, and a tap outside closes the menu.
 */
public class MenuPopwindow extends PopupWindow {

    private final ListView listView;

    public MenuPopwindow(Context context, final List<String> items) {
        super(context);
        // Computed once and reused in getView for every row.
        final int rowPadding = dp(context, 12);
        listView = new ListView(context);
        listView.setDivider(new ColorDrawable(Color.parseColor("#e5e5e5")));
        listView.setDividerHeight(1);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Styled on every call, since super.getView inflates a new, unstyled row whenever
                // convertView is null.
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setGravity(Gravity.CENTER);
                row.setTextColor(Color.parseColor("#3e3a39"));
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // Clears the theme's minimum row height, so the 12 dp padding alone sets each
                // row's height.
                row.setMinHeight(0);
                row.setPadding(rowPadding, rowPadding, rowPadding, rowPadding);
                return row;
            }
        });
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 4));
        listView.setBackgroundDrawable(background);

        setContentView(listView);
        setWidth(dp(context, 130));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable window takes key events, so the back key closes it before the activity sees
        // it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for touches outside to close the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public void setOnItemClick(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * Opens the menu below {@code anchor}, right edges aligned; closes it when it is open.
     */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            // The x offset is the anchor's width minus the menu's width, so a 48 px button and a
            // 390 px menu give -342 and shift the menu left.
            showAsDropDown(anchor, anchor.getWidth() - getWidth(), 0);
        }
    }
}
