/*
 * Builds a dialog in which the user picks a region with two mutually exclusive check boxes and one
 * tag from a four-column grid, and records the choice in this object's fields. create must run
 * first: it seeds region and position from its arguments, wires the check boxes and the adapter's
 * tag clicks to update those fields, and returns the dialog without showing it. The caller's click
 * listener handles both buttons and can then read the choice through getRegion, getSelectedTagId
 * and getPosition.
 */
package com.mimedex.hxxt.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.PGActiveDialogAdapter;
import com.mimedex.hxxt.bean.res.Res137070;

import java.util.List;

public class VolunteerTagDialog {
    /**
     * Stays 0 until a tag is clicked, because create does not derive it from positionSelected.
     */
    private Long selectedTagId = 0L;
    public PGActiveDialogAdapter adapter;
    private String region;
    private int position;

    public Dialog create(Activity context, List<Res137070.IVolunteerProjectTag> items,
                         int positionSelected, String regionSelected,
                         View.OnClickListener clickListener) {
        position = positionSelected;
        region = regionSelected;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this yields the
        // activity's LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        View contentView = inflater.inflate(R.layout.pg_active_tag_dialog, null);
        final CheckBox city = (CheckBox) contentView.findViewById(R.id.cb_pg_dialog_city);
        final CheckBox country = (CheckBox) contentView.findViewById(R.id.cb_pg_dialog_country);
        // Any region other than exactly "全国", null included, starts with the city box checked;
        // this runs before the listener is attached, so region keeps regionSelected as given.
        if ("全国".equals(regionSelected)) {
            country.setChecked(true);
        } else {
            city.setChecked(true);
        }
        // With a null listener neither button does anything, and the dialog closes only through
        // back or a touch outside it.
        if (clickListener != null) {
            contentView.findViewById(R.id.sdv_pg_dialog_negative).setOnClickListener(clickListener);
            contentView.findViewById(R.id.btn_pg_dialog_positive).setOnClickListener(clickListener);
        }

        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a box becoming checked is handled: it checks itself, unchecks the other and
                // sets region, and unchecking the other re-enters this listener with isChecked
                // false, which stops there.
                if (isChecked) {
                    buttonView.setChecked(true);
                    switch (buttonView.getId()) {
                        case R.id.cb_pg_dialog_city:
                            city.setChecked(true);
                            country.setChecked(false);
                            region = "本市";
                            break;
                        case R.id.cb_pg_dialog_country:
                            city.setChecked(false);
                            country.setChecked(true);
                            region = "全国";
                            break;
                        default:
                            break;
                    }
                }

            }
        };
        city.setOnCheckedChangeListener(checkedChangeListener);
        country.setOnCheckedChangeListener(checkedChangeListener);
        XRecyclerView recyclerView = (XRecyclerView) contentView.findViewById(R.id.xrv_pg_dialog);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PGActiveDialogAdapter(context);
        adapter.setSelectedPosition(positionSelected);
        adapter.setItems(items);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        // A tag click moves the highlight and stores the tag's id and position; isCancel is not
        // read, so every click selects.
        adapter.setOnItemClickListener(new PGActiveDialogAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, Res137070.IVolunteerProjectTag tag, boolean isCancel) {
                adapter.setSelectedPosition(position);
                selectedTagId = tag.id;
                VolunteerTagDialog.this.position = position;
            }
        });
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER_VERTICAL;
        params.x = 0;
        params.y = 0;
        // The content's minimum width is the full display width, so the dialog spans the screen.
        contentView.setMinimumWidth(context.getWindowManager().getDefaultDisplay().getWidth());
        dialog.onWindowAttributesChanged(params);
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);

        return dialog;
    }

    public String getRegion() {
        return region;
    }

    public Long getSelectedTagId() {
        return selectedTagId;
    }

    public int getPosition() {
        return position;
    }
}
