// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang.wheelpicker) OptionPicker: a dialog with
// a wheel of the options; confirming reports the option on the wheel to the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.Arrays;
import java.util.List;

public class OptionPicker {
    private final Activity activity;
    private List<Object> data = Arrays.asList();
    private Object defaultValue;
    private int bodyWidth;
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        this.activity = activity;
    }

    /** Width of the wheel in dp. */
    public void setBodyWidth(int bodyWidth) {
        this.bodyWidth = bodyWidth;
    }

    public void setData(Object... data) {
        this.data = Arrays.asList(data);
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker wheel = new NumberPicker(activity);
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(data.get(i));
        if (labels.length > 0) {
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setValue(Math.max(0, data.indexOf(defaultValue)));
        }
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        FrameLayout body = new FrameLayout(activity);
        int width = bodyWidth > 0 ? (int) (bodyWidth * activity.getResources().getDisplayMetrics().density) : -1;
        body.addView(wheel, new FrameLayout.LayoutParams(width, -2, Gravity.CENTER));
        new AlertDialog.Builder(activity)
                .setView(body)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null && labels.length > 0) listener.onOptionPicked(wheel.getValue(), data.get(wheel.getValue()));
                })
                .show();
    }
}
