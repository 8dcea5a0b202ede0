/*
 * Splits a date into eight equal daytime periods from sunrise to sunset and eight equal night
 * periods from sunset to the next sunrise, and labels each from the weekly table in
 * OnlineChoghadiya. Both methods get sun times from Util, turn them into seconds since midnight,
 * step a running start value forward by one slot length and build an OnlineChoghadiya per slot,
 * which formats the seconds as clock text. Util's preferences and InfoHolder's activity must be
 * set before either method runs.
 */
package com.garrilio.vastu.compass.classes;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrilio.vastu.compass.AppConstants;

import java.util.Calendar;

import uk.me.jstott.sun.Time;

public class ChoghadiyaUtil {
    private static SharedPreferences preferences;

    /**
     * Returns eight slots for the given date. Example: sunrise 06:00 (21600 s) and sunset 18:00
     * (64800 s) give 43200 s of day and 5400 s per slot, so slot 0 covers 21600 to 27000 s and
     * shows as 06:01 to 07:30.
     */
    public static OnlineChoghadiya[] getDayChoghadiyaArray(Context context, Calendar currentDayCalendar) {
        OnlineChoghadiya[] dayChoghadiya = new OnlineChoghadiya[8];

        Calendar calendar = Calendar.getInstance();
        Time currentDaySunriseTime = Util.getSunriseTime(currentDayCalendar);
        Time currentDaySunsetTime = Util.getSunsetTime(currentDayCalendar);

        double dayLengthInSeconds = 0;

        double sunriseTime = currentDaySunriseTime.getHours() * 60 * 60 + currentDaySunriseTime.getMinutes() * 60
                + currentDaySunriseTime.getSeconds();
        double sunsetTime = currentDaySunsetTime.getHours() * 60 * 60 + currentDaySunsetTime.getMinutes() * 60
                + currentDaySunsetTime.getSeconds();

        int currentSecondOfDay = 0;

        if (currentDayCalendar.get(Calendar.HOUR_OF_DAY) < currentDaySunriseTime.getHours()) {
            currentSecondOfDay += currentDayCalendar.get(Calendar.HOUR_OF_DAY);
        } else {
            currentSecondOfDay += currentDayCalendar.get(Calendar.HOUR_OF_DAY);
        }

        currentSecondOfDay += currentDayCalendar.get(Calendar.MINUTE);
        currentSecondOfDay += currentDayCalendar.get(Calendar.SECOND);

        // Assumes sunset comes after sunrise on the same date; a negative length would give
        // negative slot spans.
        dayLengthInSeconds = sunsetTime - sunriseTime;
        double sunriseSeconds = sunriseTime;

        double dayChoghadiyaDuration = dayLengthInSeconds / 8;

        // Only year, month and date are set, so the clock fields keep the current time; a lenient
        // Calendar rolls the extra day over, for example January 31 becomes February 1.
        calendar.set(currentDayCalendar.get(Calendar.YEAR), currentDayCalendar.get(Calendar.MONTH),
                currentDayCalendar.get(Calendar.DATE) + 1);
        Time nextDaySunriseTime = Util.getSunriseTime(calendar);
        int hours = nextDaySunriseTime.getHours();
        int minutes = nextDaySunriseTime.getMinutes();
        double seconds = nextDaySunriseTime.getSeconds();
        double nextDaySunriseSeconds = hours * 60 * 60 + minutes * 60 + seconds;

        double chaughadiyaStartSeconds, chaughadiyaEndSeconds;

        for (int i = 0; i < 8; i++) {
            chaughadiyaStartSeconds = sunriseSeconds;
            sunriseSeconds += dayChoghadiyaDuration;
            chaughadiyaEndSeconds = sunriseSeconds;

            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the row starts at (day - 1)
            // * 16 and day slots use its first eight entries; Monday slot 2 reads index 18.
            dayChoghadiya[i] = new OnlineChoghadiya(context, OnlineChoghadiya.values[
                    (currentDayCalendar.get(Calendar.DAY_OF_WEEK) - 1) * 16
                            + i], chaughadiyaStartSeconds, chaughadiyaEndSeconds, currentDayCalendar);
        }

        return dayChoghadiya;
    }

    public static OnlineChoghadiya[] getNightChoghadiyaArray(Context context, Calendar currentDayCalendar) {
        OnlineChoghadiya[] nightChoghadiya = new OnlineChoghadiya[8];

        Calendar calendar = Calendar.getInstance();
        Time currentDaySunriseTime = Util.getSunriseTime(currentDayCalendar);
        Time currentDaySunsetTime = Util.getSunsetTime(currentDayCalendar);

        int sunriseHours = currentDaySunriseTime.getHours();
        int sunriseMinutes = currentDaySunriseTime.getMinutes();
        double sunriseSeconds = currentDaySunriseTime.getSeconds();
        double sunriseTime = sunriseHours * 60 * 60 + sunriseMinutes * 60 + sunriseSeconds;

        int sunsetHours = currentDaySunsetTime.getHours();
        int sunsetMinutes = currentDaySunsetTime.getMinutes();
        double sunsetSeconds = currentDaySunsetTime.getSeconds();
        double sunsetTime = sunsetHours * 60 * 60 + sunsetMinutes * 60 + sunsetSeconds;

        int currentSecondOfDay = 0;

        if (currentDayCalendar.get(Calendar.HOUR_OF_DAY) < currentDaySunriseTime.getHours()) {
            currentSecondOfDay += currentDayCalendar.get(Calendar.HOUR_OF_DAY);
        } else {
            currentSecondOfDay += currentDayCalendar.get(Calendar.HOUR_OF_DAY);
        }

        currentSecondOfDay += currentDayCalendar.get(Calendar.MINUTE);
        currentSecondOfDay += currentDayCalendar.get(Calendar.SECOND);

        // Needs InfoHolder to hold the activity; before setMainActivity runs this line throws a
        // NullPointerException.
        preferences = InfoHolder.getMainActivity().getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
        boolean daylightSavingTime = preferences.getBoolean("dls", false);

        calendar.set(currentDayCalendar.get(Calendar.YEAR), currentDayCalendar.get(Calendar.MONTH),
                currentDayCalendar.get(Calendar.DATE) + 1);
        Time nextDaySunriseTime = Util.getSunriseTime(calendar);

        sunriseHours = nextDaySunriseTime.getHours();
        sunriseMinutes = nextDaySunriseTime.getMinutes();
        sunriseSeconds = nextDaySunriseTime.getSeconds();
        double nextDaySunrisesTime = sunriseHours * 60 * 60 + sunriseMinutes * 60 + sunriseSeconds;
        // Adding a full day places the next sunrise after midnight so the night spans it. Example:
        // sunset 64800 s and next sunrise 21600 s give 108000 - 64800 = 43200 s of night, 5400 s
        // per slot.
        double nextDaySunrisesTimeInSecs = nextDaySunrisesTime + 3600 * 24;
        double nightLengthInSeconds = nextDaySunrisesTimeInSecs - sunsetTime;
        double nightChoghadiyaDuration = nightLengthInSeconds / 8;

        sunsetSeconds = sunsetTime;

        // Slot ends can exceed 86400 s; OnlineChoghadiya subtracts 24 hours when formatting, so
        // 108000 s shows as 06:00.
        for (int i = 0; i < 8; i++) {
            double chaughadiyaStartSeconds = sunsetSeconds;
            sunsetSeconds += nightChoghadiyaDuration;
            double chaughadiyaEndSeconds = sunsetSeconds;

            // The extra + 8 selects the night half of the weekday's row, so Sunday night slot 0
            // reads index 8.
            nightChoghadiya[i] = new OnlineChoghadiya(context, OnlineChoghadiya.values[
                    (currentDayCalendar.get(Calendar.DAY_OF_WEEK) - 1) * 16 + 8
                            + i], chaughadiyaStartSeconds, chaughadiyaEndSeconds, currentDayCalendar);
        }

        return nightChoghadiya;
    }
}
