// Stand-in for loper7 date_time_picker (com.loper7.date_time_picker.dialog) DatePickerDialog: the
// Builder makes a dialog with Android's DatePicker (display types 0-2: year, month, day) and/or
// TimePicker (3-4: hour, minute); the choose button reports the picked time in millis.
package com.loper7.date_time_picker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DatePickerDialog {
    private DatePickerDialog() {
    }

    public static class Builder {
        private final Context context;
        private String title, chooseText, cancelText;
        private List<Integer> displayType;
        private long defaultTime = System.currentTimeMillis();
        private boolean touchHideable = true;
        private Integer themeColor;
        private Function1<Long, Unit> onChoose;
        private Function0<Unit> onCancel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDisplayType(List<Integer> displayType) {
            this.displayType = displayType;
            return this;
        }

        public Builder setDefaultTime(long defaultTime) {
            this.defaultTime = defaultTime;
            return this;
        }

        public Builder setTouchHideable(boolean touchHideable) {
            this.touchHideable = touchHideable;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setOnChoose(String text, Function1<Long, Unit> listener) {
            chooseText = text;
            onChoose = listener;
            return this;
        }

        public Builder setOnCancel(String text, Function0<Unit> listener) {
            cancelText = text;
            onCancel = listener;
            return this;
        }

        // looks of the library's own wheels, which Android's pickers do not have
        public Builder setBackGroundModel(int model) {
            return this;
        }

        public Builder showBackNow(boolean show) {
            return this;
        }

        public Builder setChooseDateModel(int model) {
            return this;
        }

        public Builder setWrapSelectorWheel(boolean wrap) {
            return this;
        }

        public Builder showDateLabel(boolean show) {
            return this;
        }

        public Builder showFocusDateInfo(boolean show) {
            return this;
        }

        private boolean shows(int... types) {
            for (int t : types) if (displayType == null || displayType.contains(t)) return true;
            return false;
        }

        public AlertDialog build() {
            final Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(defaultTime);
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            final DatePicker date = shows(0, 1, 2) ? new DatePicker(context) : null;
            if (date != null) {
                date.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                body.addView(date);
            }
            final TimePicker time = shows(3, 4) ? new TimePicker(context) : null;
            if (time != null) {
                time.setIs24HourView(true);
                time.setHour(cal.get(Calendar.HOUR_OF_DAY));
                time.setMinute(cal.get(Calendar.MINUTE));
                body.addView(time);
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(body);
            AlertDialog.Builder b = new AlertDialog.Builder(context).setView(scroll)
                    .setPositiveButton(chooseText == null ? context.getString(android.R.string.ok) : chooseText, (d, w) -> {
                        if (date != null) cal.set(date.getYear(), date.getMonth(), date.getDayOfMonth());
                        if (time != null) {
                            cal.set(Calendar.HOUR_OF_DAY, time.getHour());
                            cal.set(Calendar.MINUTE, time.getMinute());
                        }
                        cal.set(Calendar.SECOND, 0);
                        cal.set(Calendar.MILLISECOND, 0);
                        if (onChoose != null) onChoose.invoke(cal.getTimeInMillis());
                    })
                    .setNegativeButton(cancelText == null ? context.getString(android.R.string.cancel) : cancelText, (d, w) -> {
                        if (onCancel != null) onCancel.invoke();
                    });
            if (title != null && !title.isEmpty()) b.setTitle(title);
            final AlertDialog dialog = b.create();
            dialog.setCanceledOnTouchOutside(touchHideable);
            if (themeColor != null)
                dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor));
            return dialog;
        }
    }
}
