/* Stand-in for Android-PickerView 2.x (renamed here to com.datepicker.widget, not served by any registry): only the members this app calls. */
package com.datepicker.widget;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date in year, month and day columns; the day column follows the chosen month's length.
 * OK reports the date at midnight.
 */
public class TimePickerView extends PickerDialog {

    /** Which columns the picker shows. */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int DEFAULT_START_YEAR = 1990;
    private static final int DEFAULT_END_YEAR = 2100;

    private final NumberPicker yearColumn;
    private final NumberPicker monthColumn;
    private final NumberPicker dayColumn;
    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;
    private OnTimeSelectListener listener;

    /**
     * The type argument is ignored: this stub always shows year, month and day columns, unlike
     * Android-PickerView, where the type picks which columns appear, such as hours and minutes.
     */
    public TimePickerView(Context context, Type type) {
        super(context);
        yearColumn = addColumn();
        monthColumn = addColumn();
        dayColumn = addColumn();
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshDays();
            }
        };
        yearColumn.setOnValueChangedListener(monthLength);
        monthColumn.setOnValueChangedListener(monthLength);
        fill(monthColumn, numbers(1, 12));
        setRange(startYear, endYear);
        setTime(new Date());
    }

    /** The first and last year offered; the chosen year is kept within them. */
    public void setRange(int startYear, int endYear) {
        Calendar chosen = chosenDay();
        this.startYear = Math.min(startYear, endYear);
        this.endYear = Math.max(startYear, endYear);
        fill(yearColumn, numbers(this.startYear, this.endYear));
        select(chosen);
    }

    /** Selects this date (a year outside the range moves to its nearest end); null selects today. */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        select(calendar);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onTimeSelect(chosenDay().getTime());
        }
    }

    private void select(Calendar calendar) {
        int year = Math.min(Math.max(calendar.get(Calendar.YEAR), startYear), endYear);
        yearColumn.setValue(year - startYear);
        monthColumn.setValue(calendar.get(Calendar.MONTH));
        refreshDays();
        dayColumn.setValue(Math.min(calendar.get(Calendar.DAY_OF_MONTH) - 1, dayColumn.getMaxValue()));
    }

    private void refreshDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(startYear + yearColumn.getValue(), monthColumn.getValue(), 1);
        fill(dayColumn, numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** The date the columns show, at midnight. */
    private Calendar chosenDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + yearColumn.getValue(), monthColumn.getValue(), dayColumn.getValue() + 1);
        return calendar;
    }

    private static String[] numbers(int from, int to) {
        String[] labels = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(from + i);
        }
        return labels;
    }
}
