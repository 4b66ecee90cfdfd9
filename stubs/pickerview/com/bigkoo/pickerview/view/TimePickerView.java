// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.view.TimePickerView): not the library, only show().
// It shows Android's own DatePickerDialog and then TimePickerDialog instead of the library's wheels.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Starts at the current time. The date dialog is shown when setType enables year, month or day,
 * the time dialog when it enables hour or minute; after the last confirmed dialog the chosen Date
 * goes to onTimeSelect. Cancelling either dialog ends the pick without a call. Fields that are not
 * shown keep their current value.
 */
public class TimePickerView {
    private TimePickerBuilder options;
    private Calendar calendar;

    public TimePickerView(TimePickerBuilder builder) {
        options = builder;
    }

    public void show() {
        calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        boolean[] type = options.type;
        if (type[0] || type[1] || type[2]) {
            showDate();
        } else {
            showTime();
        }
    }

    private void showDate() {
        DatePickerDialog dialog = new DatePickerDialog(options.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                if (options.type[3] || options.type[4]) {
                    showTime();
                } else {
                    deliver();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        decorate(dialog);
        dialog.show();
    }

    private void showTime() {
        TimePickerDialog dialog = new TimePickerDialog(options.context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                deliver();
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        decorate(dialog);
        dialog.show();
    }

    /** Title bar, button texts and outside-tap behaviour from the builder. */
    private void decorate(AlertDialog dialog) {
        if (options.textContentTitle != null) {
            TextView title = new TextView(options.context);
            title.setText(options.textContentTitle);
            title.setTextColor(options.textColorTitle);
            title.setBackgroundColor(options.bgColorTitle);
            title.setTextSize(18);
            title.setGravity(Gravity.CENTER);
            int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad);
            dialog.setCustomTitle(title);
        }
        // Both dialog classes handle their own positive (set) and negative (cancel) buttons.
        DialogInterface.OnClickListener handler = (DialogInterface.OnClickListener) dialog;
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, options.textContentConfirm != null
                ? options.textContentConfirm : options.context.getString(android.R.string.ok), handler);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, options.textContentCancel != null
                ? options.textContentCancel : options.context.getString(android.R.string.cancel), handler);
        dialog.setCanceledOnTouchOutside(options.cancelable);
    }

    private void deliver() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(calendar.getTime(), null);
        }
    }
}
