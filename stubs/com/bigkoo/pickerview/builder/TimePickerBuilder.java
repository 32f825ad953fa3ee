// Stand-in for the picker library's TimePickerBuilder (com.bigkoo.pickerview), which no registry
// serves: Android's date picker dialog, calling onTimeSelect with the picked date.
package com.bigkoo.pickerview.builder;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Gives Android's date dialog, not the library's TimePickerView.
     */
    public DatePickerDialog build() {
        Calendar now = Calendar.getInstance();
        return new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            listener.onTimeSelect(picked.getTime(), view);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }
}
