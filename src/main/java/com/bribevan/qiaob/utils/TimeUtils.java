/*
 * Formats a publish time relative to today as a full date, month-day, clock time or today label,
 * and tests whether it lies before today. intLocalValue parses both today and the publish time
 * into static fields, and each public method reads those fields right after calling it, so all
 * calls and threads share them. Input is either yyyy-MM-dd HH:mm:ss text or, when it holds no
 * colon or dash, Unix seconds.
 */
package com.bribevan.qiaob.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Written only by intLocalValue; empty input leaves them holding whatever the previous call
     * stored.
     */
    private static int currentYear;
    private static int currentMonth;
    private static int currentDay;
    private static int pubYear;
    private static int pubMonth;
    private static int pubDay;
    private static int pubHour;
    private static int pubMinute;

    /**
     * An earlier year gives yyyy-MM-dd, an earlier month or day gives MM-dd, and anything else
     * gives HH:mm, so hour 9 and minute 5 give 09:05.
     */
    public static String initTime(String createtime) {

        intLocalValue(createtime);
        String month = String.format("%02d", pubMonth);
        String day = String.format("%02d", pubDay);
        String hour = String.format("%02d", pubHour);
        String minute = String.format("%02d", pubMinute);
        // The tests cascade year, month, day, and anything not caught by them prints as a clock
        // time.
        if (pubYear < currentYear) {
            return pubYear + "-" + month + "-" + day;
        } else if (pubMonth < currentMonth) {
            return month + "-" + day;
        } else if (pubDay < currentDay) {
            return month + "-" + day;
        } else {
            return hour + ":" + minute;
        }
    }

    /**
     * Same cascade as initTime, but the last case returns a fixed today label instead of the time.
     */
    public static String initHistroyTime(String createtime) {
        intLocalValue(createtime);
        String month = String.format("%02d", pubMonth);
        String day = String.format("%02d", pubDay);
        if (pubYear < currentYear) {
            return pubYear + "-" + month + "-" + day;
        } else if (pubMonth < currentMonth) {
            return month + "-" + day;
        } else if (pubDay < currentDay) {
            return month + "-" + day;
        } else {
            return "今天";
        }
    }

    /**
     * Null or empty input returns before any field is set. Text that fails to parse is logged, and
     * the calendar keeps the current time, so the result reads as now.
     */
    private static void intLocalValue(String createtime) {
        if (!StringUtils.isNotEmpty(createtime)) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        //创建时间格式化器
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Numeric input is taken as seconds, multiplied to milliseconds, formatted and parsed
        // back. The calendar lands on that instant at second precision in the default time zone.
        if (!isGTMTime(createtime)) {
            try {
                calendar.setTime(formatter.parse(createtime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {

            try {
                long time = Long.parseLong(createtime);
                // For example, 1 becomes 1000 ms, one second after the epoch.
                time *= 1000;
                String format = formatter.format(time);
                calendar.setTime(formatter.parse(format));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        pubYear = calendar.get(Calendar.YEAR);
        pubMonth = calendar.get(Calendar.MONTH) + 1;
        pubDay = calendar.get(Calendar.DAY_OF_MONTH);
        pubHour = calendar.get(Calendar.HOUR_OF_DAY);
        pubMinute = calendar.get(Calendar.MINUTE);
    }

    /**
     * True when the publish day of month, month or year is smaller than today's, each tested on
     * its own; a time on the 5th with today the 10th gives true.
     */
    public static boolean isTimeCrossOneDay(String createtime) {
        intLocalValue(createtime);
        if (pubDay < currentDay) {
            return true;
        } else if (pubMonth < currentMonth) {
            return true;
        } else if (pubYear < currentYear) {
            return true;
        }
        return false;
    }


    /**
     * Input counts as numeric by the absence of colons and dashes alone; any other text then fails
     * Long.parseLong, which is caught.
     */
    private static boolean isGTMTime(String createtime) {
        if (!StringUtils.isNotEmpty(createtime)) {
            return false;
        }
        return (!createtime.contains(":") && !createtime.contains("-"));
    }

    public static String getCurrentTime() {
        Date date = new Date();
        // Uses the default locale and time zone, unlike the parser above, which fixes
        // Locale.CHINA.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
    public static String getCurrentDay() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
