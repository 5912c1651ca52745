/*
 * Turns timestamps and duration strings into short display text. getTimeAgo measures how long ago
 * an instant was and picks a localized phrase for that gap. getDuration adds up the hour, minute
 * and second parts of a duration string and formats the total as a clock-style string. The two
 * methods share only the millisecond constants and keep no state.
 */
package com.miralio.helpers;

import android.content.Context;

import com.miralio.preview.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeHelper {
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * The gap is checked against ascending limits and the first match wins. For example, a gap of
     * 125 minutes is 7,500,000 ms, which is past the 90-minute limit and under 24 hours, so it
     * yields 7,500,000 / 3,600,000 = 2 followed by the hours-ago string.
     */
    public static String getTimeAgo(long time, Context context) {
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        // Future instants and non-positive values return null, so callers must handle a null
        // result.
        if (time > now || time <= 0) {
            return null;
        }

        String ago = null;
        long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            ago = context.getString(R.string.time_just_now);
        } else if (diff < 2 * MINUTE_MILLIS) {
            ago = context.getString(R.string.time_a_minute_ago);
        } else if (diff < 50 * MINUTE_MILLIS) {
            ago = diff / MINUTE_MILLIS + " " + context.getString(R.string.time_minute_ago);
        } else if (diff < 90 * MINUTE_MILLIS) {
            ago = context.getString(R.string.time_an_hour_ago);
        } else if (diff < 24 * HOUR_MILLIS) {
            ago = diff / HOUR_MILLIS + " " + context.getString(R.string.time_hours_ago);
        } else if (diff < 48 * HOUR_MILLIS) {
            ago = context.getString(R.string.time_yesterday);
        } else {
            ago = diff / DAY_MILLIS + " " + context.getString(R.string.time_days_ago);
        }
        return ago;
    }

    /**
     * The input must be non-null and at least two characters long, or substring throws. For
     * "PT5M22S", the code drops the first two characters to leave "5M22S". H is not found; M gives
     * 5 * 60 * 1000 = 300,000 and leaves "22S"; S adds 22,000, for 322,000 ms in total, which
     * formats as "05:22".
     */
    public static String getDuration(String durationString) {
        // durationString like as : PT52S, PT5M22S, PT1H20M
        durationString = durationString.substring(2);

        Integer hours = 3600;
        Integer minutes = 60;
        Integer seconds = 1;

        // The order H, M, S matters because each match strips its prefix, and the next unit is
        // searched in what remains.
        Object[][] units = new Object[][]{{"H", hours}, {"M", minutes}, {"S", seconds},};

        long duration = 0L;
        try {
            for (int i = 0; i < units.length; i++) {
                int index = durationString.indexOf((String) units[i][0]);
                if (index != -1) {
                    String value = durationString.substring(0, index);
                    int multiply = (Integer) units[i][1];
                    duration += (Integer.parseInt(value) * multiply) * SECOND_MILLIS;
                    durationString = durationString.substring(value.length() + 1);
                }
            }
        } catch (Exception e) {

        }

        Date date = new Date(duration);
        String dateFormatted = "";
        // 1,200,000 ms is 20 minutes; longer durations add an hours field, and shorter ones show
        // only minutes and seconds.
        if (duration > 1200000) {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            // format the elapsed time, not a local clock time
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateFormatted = formatter.format(date);
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateFormatted = formatter.format(date);
        }

        return dateFormatted;
    }
}
