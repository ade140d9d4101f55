// Stand-in for loper7 date_time_picker (com.loper7.date_time_picker.dialog) TimePickerDialog: its
// Builder has the same chain and dialog as DatePickerDialog's.
package com.loper7.date_time_picker.dialog;

import android.content.Context;

public final class TimePickerDialog {
    private TimePickerDialog() {
    }

    public static class Builder extends DatePickerDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
