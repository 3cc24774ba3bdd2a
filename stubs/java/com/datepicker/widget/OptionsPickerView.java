/* Stand-in for Android-PickerView 2.x (renamed here to com.datepicker.widget, not served by any registry): only the members this app calls. */
package com.datepicker.widget;

import android.content.Context;
import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one entry from up to three columns. With linkage the second column lists the entries under
 * the first column's choice, and the third those under the second's. OK reports the three chosen
 * indexes (0 for a column that is not shown). An item is labelled by its
 * {@code getPickerViewText()} method when it has one, otherwise by {@code toString()}.
 */
public class OptionsPickerView<T> extends PickerDialog {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker column1;
    private final NumberPicker column2;
    private final NumberPicker column3;
    private ArrayList<T> items1 = new ArrayList<T>();
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        column1 = addColumn();
        column2 = addColumn();
        column3 = addColumn();
        column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    refreshColumn2();
                    refreshColumn3();
                }
            }
        });
        column2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    refreshColumn3();
                }
            }
        });
        setPicker(new ArrayList<T>());
    }

    /** One column of entries. */
    public void setPicker(ArrayList<T> options1Items) {
        setPicker(options1Items, null, null, false);
    }

    /** Up to three columns; a null list leaves its column out. */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.items1 = options1Items != null ? options1Items : new ArrayList<T>();
        this.items2 = options2Items;
        this.items3 = options2Items != null ? options3Items : null;
        this.linkage = linkage;
        fill(column1, labels(items1));
        column2.setVisibility(items2 != null ? NumberPicker.VISIBLE : NumberPicker.GONE);
        column3.setVisibility(items3 != null ? NumberPicker.VISIBLE : NumberPicker.GONE);
        refreshColumn2();
        refreshColumn3();
    }

    /** Selects these indexes in the shown columns (each kept within its column). */
    public void setSelectOptions(int option1, int option2, int option3) {
        column1.setValue(clamp(option1, column1));
        refreshColumn2();
        column2.setValue(clamp(option2, column2));
        refreshColumn3();
        column3.setValue(clamp(option3, column3));
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener == null) {
            return;
        }
        int option2 = items2 != null ? column2.getValue() : 0;
        int option3 = items3 != null ? column3.getValue() : 0;
        listener.onOptionsSelect(column1.getValue(), option2, option3);
    }

    private void refreshColumn2() {
        if (items2 == null) {
            return;
        }
        int index = linkage ? column1.getValue() : 0;
        fill(column2, labels(index < items2.size() ? items2.get(index) : null));
    }

    private void refreshColumn3() {
        if (items3 == null) {
            return;
        }
        int index1 = linkage ? column1.getValue() : 0;
        int index2 = linkage ? column2.getValue() : 0;
        List<T> list = null;
        if (index1 < items3.size() && items3.get(index1) != null && index2 < items3.get(index1).size()) {
            list = items3.get(index1).get(index2);
        }
        fill(column3, labels(list));
    }

    private static int clamp(int value, NumberPicker picker) {
        return Math.min(Math.max(value, picker.getMinValue()), picker.getMaxValue());
    }

    private static String[] labels(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(items.get(i));
        }
        return labels;
    }

    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        if (!(item instanceof CharSequence)) {
            try {
                Method method = item.getClass().getMethod("getPickerViewText");
                Object text = method.invoke(item);
                return text == null ? "" : text.toString();
            } catch (NoSuchMethodException e) {
                // No picker label of its own: use toString().
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("getPickerViewText() failed on " + item.getClass().getName(), e);
            }
        }
        return item.toString();
    }
}
