/*
 * Shows a volunteer summary panel: four totals, a maximum value and a seven-column chart of
 * vertical progress bars with a date label under each. Every constructor leads into initView,
 * which inflates the layout into this view and binds the child fields, then gathers the seven date
 * TextViews and seven ProgressBars into two parallel arrays. updateUI writes the totals as text
 * and passes the per-day list to setProgress, which fills those arrays from the highest index
 * down. A click on the positive-energy area is forwarded to the listener set last, if there is
 * one.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res136001;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VolunteerView extends LinearLayout {
    public VolunteerView(Context context) {
        // Chains with null attrs so initView also runs for views built this way.
        this(context, null);
    }

    public VolunteerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolunteerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @BindView(R.id.tv_date_0)
    TextView tv_date_0;
    @BindView(R.id.tv_date_1)
    TextView tv_date_1;
    @BindView(R.id.tv_date_2)
    TextView tv_date_2;
    @BindView(R.id.tv_date_3)
    TextView tv_date_3;
    @BindView(R.id.tv_date_4)
    TextView tv_date_4;
    @BindView(R.id.tv_date_5)
    TextView tv_date_5;
    @BindView(R.id.tv_date_6)
    TextView tv_date_6;
    @BindView(R.id.pb_vertical_0)
    ProgressBar pb_vertical_0;
    @BindView(R.id.pb_vertical_1)
    ProgressBar pb_vertical_1;
    @BindView(R.id.pb_vertical_2)
    ProgressBar pb_vertical_2;
    @BindView(R.id.pb_vertical_3)
    ProgressBar pb_vertical_3;
    @BindView(R.id.pb_vertical_4)
    ProgressBar pb_vertical_4;
    @BindView(R.id.pb_vertical_5)
    ProgressBar pb_vertical_5;
    @BindView(R.id.pb_vertical_6)
    ProgressBar pb_vertical_6;
    @BindView(R.id.tvPositiveEnergy)
    TextView tvPositiveEnergy;
    @BindView(R.id.tvServiceHour)
    TextView tvServiceHour;
    @BindView(R.id.tvReadingNum)
    TextView tvReadingNum;
    @BindView(R.id.tvDonateNum)
    TextView tvDonateNum;
    @BindView(R.id.tvReadingWeekNum)
    TextView tvReadingWeekNum;
    @BindView(R.id.tvEnergyMax)
    TextView tvEnergyMax;
    /**
     * tvs[i] and pbs[i] are the label and bar of the same column; both arrays are built once in
     * initView and always hold seven entries.
     */
    TextView[] tvs;
    ProgressBar[] pbs;
    /**
     * Filled by initXLabels: index 6 is today's label and each lower index is one day earlier,
     * down to six days back at index 0.
     */
    String[] xLabels = new String[7];
    /**
     * Day of month with no padding, such as "4"; both formatters use the default locale and time
     * zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("d");
    SimpleDateFormat sdf0 = new SimpleDateFormat("M月d");

    /**
     * Works back from today one day per step, and Calendar.add rolls across month ends. For
     * example, if today is the 10th of June the labels come out as index 0 "6月4", then "5", "6",
     * "7", "8", "9" and "10" at index 6.
     */
    private void initXLabels() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        Date date = calendar.getTime();
        String s = sdf.format(date);
        xLabels[6] = s;
        int i = 5;
        while (i >= 0) {
            calendar.add(Calendar.DATE, -1);
            Date date0 = calendar.getTime();
            String format = sdf.format(date0);
            // Only the oldest label, at index 0, gets the month-and-day form; the other six show
            // the day alone.
            if (i == 0) {
                format = sdf0.format(date0);
            }
            xLabels[i] = format;
            i--;
        }
    }

    /**
     * The order matters: inflating must come before binding, because binding looks the ids up
     * among the inflated children.
     */
    private void initView() {
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        LayoutInflater.from(getContext()).inflate(R.layout.view_volunteer, this, true);
        // The arrays below must be built after this call; before it the bound fields are still
        // null and the arrays would hold nulls.
        ButterKnife.bind(this, this);
        tvs = new TextView[]{tv_date_0, tv_date_1, tv_date_2, tv_date_3, tv_date_4, tv_date_5, tv_date_6};
        pbs = new ProgressBar[]{pb_vertical_0, pb_vertical_1, pb_vertical_2, pb_vertical_3, pb_vertical_4, pb_vertical_5, pb_vertical_6};
    }

    public interface PositiveEnergyClickListener {
        void onPositiveEnergyClick();
    }

    /**
     * Holds one listener at a time; setting a new one replaces the old, and null turns the click
     * forwarding off.
     */
    private PositiveEnergyClickListener onPositiveEnergyClickListener;

    public void setOnPositiveEnergyClickListener(PositiveEnergyClickListener onPositiveEnergyClickListener) {
        this.onPositiveEnergyClickListener = onPositiveEnergyClickListener;
    }

    /**
     * Wired to the llPositiveEnergy view through the binding; it does nothing when no listener is
     * set.
     */
    @OnClick(R.id.llPositiveEnergy)
    public void OnPositiveClick(View view) {
        if (onPositiveEnergyClickListener != null) {
            onPositiveEnergyClickListener.onPositiveEnergyClick();
        }
    }

    /**
     * A null list is ignored and an empty list changes nothing, since l is then -1. The list must
     * hold at most seven entries, because l - i indexes the seven-slot arrays. With three entries,
     * entry 0 goes to slot 2 and entry 2 to slot 0, and slots 3 to 6 keep whatever they showed
     * before.
     */
    public void setProgress(List<Res136001.VolunterCencus.PositiveDayDetail> count) {
        if (count != null) {
            int l = count.size() - 1;
            // entries are placed in reverse order, the first one in the last column
            for (int i = 0; i <= l; i++) {
                // Scaled by 100 and cast to int, which truncates: 0.456 becomes 45.
                pbs[l - i].setProgress((int) (count.get(i).positiveEnergyPer * 100));
                // Turns the entry's "yyyy-MM-dd" date into the shorter "MM-dd" form for the label.
                String date = DateUtils.convertDateFormat(count.get(i).date, "yyyy-MM-dd", "MM-dd");
                tvs[l - i].setText(date);
            }
        }
    }

    /**
     * Counts are written with their unit suffixes, serviceHour is shown exactly as passed, and
     * energyMax goes through ListUtils.toDisplayValue before being shown; the chart is updated
     * last.
     */
    public void updateUI(int donateNum, int readingNum, int readingWeekNum, int positiveEnergy, String serviceHour,int energyMax,List<Res136001.VolunterCencus.PositiveDayDetail> count) {
        tvPositiveEnergy.setText(String.valueOf(positiveEnergy) + "点");
        tvServiceHour.setText(serviceHour);
        tvReadingNum.setText(String.valueOf(readingNum) + "人");
        tvReadingWeekNum.setText(String.valueOf(readingWeekNum) + "人");
        tvDonateNum.setText(String.valueOf(donateNum) + "人次");
        tvEnergyMax.setText(String.valueOf(ListUtils.toDisplayValue(energyMax)));
        setProgress(count);
    }
}
