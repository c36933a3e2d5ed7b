/*
 * Parses and reformats timestamps in the pattern yyyy-MM-dd HH:mm:ss, returning a fallback value
 * instead of throwing when the input can't be parsed.
 */
package com.zenvafen.colorfruit.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    //获取时间差
    public static long getDurationMillis(String formerTime, String currTime) {
        // Stays 0 on any parse error, so 0 comes back both for equal times and for bad input.
        // Times 90 seconds apart give 90000, and the result is negative when currTime is earlier.
        long durationMillis = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date formerDate = df.parse(formerTime);
            Date currDate = df.parse(currTime);
            durationMillis = currDate.getTime() - formerDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return durationMillis;
    }

    //"yyyy-MM-dd HH:mm:ss"转"MM/dd HH:mm"
    public static String formatMonthDayTime(String time) {

        String format = "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd HH:mm");
        try {
            // On failure "" is returned, e.g. for a time given as "10:30" alone.
            format = monthDayFormat.format(df.parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    public static Date parseDateTime(String s){
        // null is returned when parsing fails.
        Date date = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = df.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

}
