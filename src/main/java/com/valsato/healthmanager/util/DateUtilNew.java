package com.valsato.healthmanager.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates for the date picker dialogs.
 */
public class DateUtilNew {

    /**
     * Splits "yyyy-MM-dd" into [year, month 1-12, day].
     */
    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<>();
        for (String part : date.split("-")) {
            list.add(Integer.parseInt(part.trim()));
        }
        return list;
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Number of days of a month. Like the date picker's selections, both arguments count from
     * zero: callers pass (year - 1, month - 1), so (2023, 1) is February 2024 and gives 29.
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year + 1, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
