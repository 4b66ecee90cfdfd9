package com.valsato.healthmanager.util;

import android.graphics.Color;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date texts, colours and JSON parsing shared by the screens.
 */
public class CommonUtil {
    private static final String YMD = "yyyy-MM-dd";
    private static final String YMDHM = "yyyy-MM-dd HH:mm";
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    private static final Gson gson = new Gson();

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Parses the start of the text with the pattern (text after it, such as seconds, is ignored);
     * null when it does not fit.
     */
    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * "yyyy-MM-dd" of the given time moved by amount units of the Calendar field.
     */
    private static String shiftYMD(long millis, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(field, amount);
        return format(YMD, calendar.getTimeInMillis());
    }

    public static String dateToYMD(long millis) {
        return format(YMD, millis);
    }

    public static String dateToYMDHM(long millis) {
        return format(YMDHM, millis);
    }

    public static String dateToYMDHMS(long millis) {
        return format(YMDHMS, millis);
    }

    public static String dateToMDHM(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    public static String dateToHM(long millis) {
        return format("HH:mm", millis);
    }

    public static Date YMDToDate(String text) {
        return parse(YMD, text);
    }

    public static Date YMDHMToDate(String text) {
        return parse(YMDHM, text);
    }

    public static Date YMDHMSToDate(String text) {
        return parse(YMDHMS, text);
    }

    /**
     * The hours of a slot given by its "yyyy-MM-dd HH:mm[:ss]" start and end, such as "9:00-10:00"
     * (hours not zero-padded, as the appointment grid labels its rows).
     */
    public static String YMDHMToHMRange(String start, String end) {
        SimpleDateFormat hm = new SimpleDateFormat("H:mm", Locale.CHINA);
        return hm.format(parse(YMDHM, start)) + "-" + hm.format(parse(YMDHM, end));
    }

    /**
     * "yyyy-MM-dd" of the day that lies days after the given time.
     */
    public static String getAfterTime(long millis, int days) {
        return shiftYMD(millis, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * "yyyy-MM-dd" of one week after the given time.
     */
    public static String oneWeekLaterTime(long millis) {
        return shiftYMD(millis, Calendar.DAY_OF_MONTH, 7);
    }

    /**
     * "yyyy-MM-dd" of one week before the given time.
     */
    public static String oneWeekEarlyTime(long millis) {
        return shiftYMD(millis, Calendar.DAY_OF_MONTH, -7);
    }

    /**
     * "yyyy-MM-dd" of today minus 7 days; the other …EarlyTime methods go back a month, three
     * months, six months and a year.
     */
    public static String oneWeekEarlyTime() {
        return shiftYMD(System.currentTimeMillis(), Calendar.DAY_OF_MONTH, -7);
    }

    public static String oneMonthEarlyTime() {
        return shiftYMD(System.currentTimeMillis(), Calendar.MONTH, -1);
    }

    public static String oneSeasonEarlyTime() {
        return shiftYMD(System.currentTimeMillis(), Calendar.MONTH, -3);
    }

    public static String halfYearEarlyTime() {
        return shiftYMD(System.currentTimeMillis(), Calendar.MONTH, -6);
    }

    public static String oneYearEarlyTime() {
        return shiftYMD(System.currentTimeMillis(), Calendar.YEAR, -1);
    }

    /**
     * The colour of a "#rrggbb" text, fully opaque.
     */
    public static int rgb(String color) {
        return Color.parseColor(color);
    }

    /**
     * Parses a JSON array with its list type, such as new TypeToken<List<X>>(){}.getType().
     */
    public static <T> List<T> deserializeList(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T deserializeObj(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
