/*
 * Tests TimeHelper's relative-time labels and its ISO-8601 duration formatting against a
 * Robolectric application context.
 */
package com.miralio.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeHelperTest {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a timestamp the given number of milliseconds before now; each case sits away from a
     * bucket edge, since the clock moves on before TimeHelper reads it.
     */
    private String ago(long millis) {
        return TimeHelper.getTimeAgo(System.currentTimeMillis() - millis, context);
    }

    @Test
    public void timeAgoPicksTheBucket() {
        assertEquals("just now", ago(30 * 1000L));
        assertEquals("a minute ago", ago(90 * 1000L));
        assertEquals("10 minutes ago", ago(10 * MINUTE));
        assertEquals("an hour ago", ago(75 * MINUTE));
        assertEquals("5 hours ago", ago(5 * HOUR));
        assertEquals("yesterday", ago(30 * HOUR));
        // The extra minute keeps the gap above 72 hours despite the time that passes between
        // building the timestamp and TimeHelper's check.
        assertEquals("3 days ago", ago(72 * HOUR + MINUTE));
    }

    @Test
    public void timeAgoTakesSecondsAndRejectsFutureOrNonPositive() {
        // Dividing by 1000 passes seconds, not milliseconds, yet the expected label matches the
        // millisecond case, so getTimeAgo must recognise and scale such values.
        long tenMinutesAgoInSeconds = (System.currentTimeMillis() - 10 * MINUTE) / 1000;
        assertEquals("10 minutes ago", TimeHelper.getTimeAgo(tenMinutesAgoInSeconds, context));
        assertNull(TimeHelper.getTimeAgo(System.currentTimeMillis() + HOUR, context));
        // Zero is rejected like any future time, with null.
        assertNull(TimeHelper.getTimeAgo(0, context));
    }

    @Test
    public void durationShowsHoursOnlyOverTwentyMinutes() {
        // Short durations print as mm:ss; PT1H20M, which is 80 minutes, gains an hours field,
        // giving hh:mm:ss.
        assertEquals("05:22", TimeHelper.getDuration("PT5M22S"));
        assertEquals("00:52", TimeHelper.getDuration("PT52S"));
        assertEquals("01:20:00", TimeHelper.getDuration("PT1H20M"));
    }
}
