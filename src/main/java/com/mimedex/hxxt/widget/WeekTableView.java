/*
 * Shows a three-row, seven-column grid of TextViews that are inflated from one layout. Both
 * constructors call initView, which inflates the layout, binds the 21 cell fields and copies them
 * into arr so that any cell can be reached by row and column. setPositionSelected then enables the
 * cells marked 1 in an int matrix of the same shape.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimedex.hxxt.R;

public class WeekTableView extends LinearLayout {
    public WeekTableView(Context context) {
        // This constructor runs initView as well, so arr is built for views created in code.
        super(context);
        initView();
    }

    public WeekTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * arr[r][c] is the cell named tv followed by r and c, with r from 0 to 2 and c from 0 to 6.
     */
    private TextView[][] arr;

    private void initView() {
        setOrientation(HORIZONTAL);
        // With attachToRoot set to true, inflate returns this view itself, so binding against v
        // searches the newly inflated children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_week_table, this, true);
        ButterKnife.bind(this, v);
        // Must come after the bind call; before it every cell field is still null.
        arr = new TextView[][]{
                {tv00, tv01, tv02, tv03, tv04, tv05, tv06},
                {tv10, tv11, tv12, tv13, tv14, tv15, tv16},
                {tv20, tv21, tv22, tv23, tv24, tv25, tv26},
        };
    }

    /**@param position 处于可选中状态的位置*/
    public void setPositionSelected(int[][] position) {
        // position needs at least 3 rows of at least 7 values each. A value of 1 enables the cell,
        // and any other value leaves the cell's enabled state as it was, so cells enabled by an
        // earlier call stay enabled. For example, position[1][3] == 1 enables tv13.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 7; j++) {
                if (position[i][j] == 1) {
                    arr[i][j].setEnabled(true);
                }
            }
        }
    }

    @BindView(R.id.tv00)
    TextView tv00;
    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.tv02)
    TextView tv02;
    @BindView(R.id.tv03)
    TextView tv03;
    @BindView(R.id.tv04)
    TextView tv04;
    @BindView(R.id.tv05)
    TextView tv05;
    @BindView(R.id.tv06)
    TextView tv06;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.tv20)
    TextView tv20;
    @BindView(R.id.tv21)
    TextView tv21;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tv23)
    TextView tv23;
    @BindView(R.id.tv24)
    TextView tv24;
    @BindView(R.id.tv25)
    TextView tv25;
    @BindView(R.id.tv26)
    TextView tv26;
}
