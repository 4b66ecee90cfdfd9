package com.valsato.healthmanager.presentation.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A dialog with a DatePicker and 确定/取消 buttons, made through Builder. 确定 reports the chosen
 * date as {year, month 1-12, day}; 取消, back or a tap outside report onCancel.
 */
public class DatePickerDialog extends AlertDialog {

    public interface OnDateSelectedListener {
        /**
         * @param ymd year, month 1-12, day
         */
        void onDateSelected(int[] ymd);

        void onCancel();
    }

    private final DatePicker mDatePicker;

    private DatePickerDialog(Context context, Builder builder) {
        super(context);
        final OnDateSelectedListener listener = builder.listener;
        mDatePicker = new DatePicker(context);
        // The select values are zero-based, so one is added to year and day; DatePicker's month
        // is zero-based too.
        mDatePicker.init(builder.selectYear + 1, builder.selectMonth, builder.selectDay + 1, null);
        if (builder.maxYear > 0) {
            mDatePicker.setMaxDate(builder.maxDate());
        }
        setView(mDatePicker);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDatePicker.clearFocus();
                listener.onDateSelected(new int[]{mDatePicker.getYear(), mDatePicker.getMonth() + 1,
                        mDatePicker.getDayOfMonth()});
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        });
    }

    /**
     * The select values are zero-based: year - 1, month - 1 (0-11) and day - 1; without them the
     * dialog opens on today. The max values are plain (year, month 1-12, day) and together give
     * the latest date that can be chosen; a day past the end of that month means its last day.
     */
    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int selectYear;
        private int selectMonth;
        private int selectDay;
        private int maxYear;
        private int maxMonth = 12;
        private int maxDay = 31;

        public Builder(Context context) {
            this.context = context;
            Calendar today = Calendar.getInstance();
            selectYear = today.get(Calendar.YEAR) - 1;
            selectMonth = today.get(Calendar.MONTH);
            selectDay = today.get(Calendar.DAY_OF_MONTH) - 1;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int selectYear) {
            this.selectYear = selectYear;
            return this;
        }

        public Builder setSelectMonth(int selectMonth) {
            this.selectMonth = selectMonth;
            return this;
        }

        public Builder setSelectDay(int selectDay) {
            this.selectDay = selectDay;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setMaxMonth(int maxMonth) {
            this.maxMonth = maxMonth;
            return this;
        }

        public Builder setMaxDay(int maxDay) {
            this.maxDay = maxDay;
            return this;
        }

        public DatePickerDialog create() {
            return new DatePickerDialog(context, this);
        }

        /**
         * The last millisecond of the max date.
         */
        private long maxDate() {
            Calendar max = Calendar.getInstance();
            max.clear();
            max.set(maxYear, maxMonth - 1, 1, 23, 59, 59);
            max.set(Calendar.DAY_OF_MONTH, Math.min(maxDay, max.getActualMaximum(Calendar.DAY_OF_MONTH)));
            max.set(Calendar.MILLISECOND, 999);
            return max.getTimeInMillis();
        }
    }
}
