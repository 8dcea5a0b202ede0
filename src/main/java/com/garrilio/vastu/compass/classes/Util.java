/*
 * Supplies sunrise and sunset times for a date at the location held by InfoHolder, using the Sun
 * class with the device time zone and a stored daylight-saving flag. initializePreferences must
 * run first, since both time methods read preferences, and it in turn needs the activity that
 * InfoHolder held when Util was first loaded.
 */
package com.garrilio.vastu.compass.classes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.garrilio.vastu.compass.AppConstants;
import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.TimeZone;

import uk.me.jstott.coordconv.LatitudeLongitude;
import uk.me.jstott.sun.Sun;
import uk.me.jstott.sun.Time;
import uk.me.jstott.util.JulianDateConverter;

public class Util {

    /**
     * Read once when the class loads, so setMainActivity has to be called before Util is first
     * used.
     */
    private static Activity mainActivity = InfoHolder.getMainActivity();
    private static SharedPreferences preferences;

    public static boolean useCustomLocation = false;

    public static void initializePreferences() {
        preferences = mainActivity.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
    }

    public static Time getSunriseTime(Calendar calendar) {
        Time scheduledTimeSunrise = null;
        scheduledTimeSunrise = new Time(6, 0, 0.0);
        boolean daylightSavingsTime = preferences.getBoolean("dls", false);
        LatLng latlang = InfoHolder.getLocation();
        // Without a location the fixed 06:00 default is returned and no calculation happens.
        if (latlang == null)
            return scheduledTimeSunrise;
        // If the Sun class rejects the input with IllegalArgumentException, the 06:00 default is
        // used instead.
        try {
            scheduledTimeSunrise = Sun.sunriseTime(JulianDateConverter.dateToJulian(calendar),
                    new LatitudeLongitude(latlang.latitude, latlang.longitude), TimeZone.getDefault(),
                    daylightSavingsTime);
        } catch (IllegalArgumentException e) {
            scheduledTimeSunrise = new Time(6, 0, 0.0);
            scheduledTimeSunrise.setHours(6);
        }
        return scheduledTimeSunrise;
    }

    public static Time getSunsetTime(Calendar calendar) {
        Time scheduledTimeSunset = null;
        scheduledTimeSunset = new Time(18, 0, 0.0);
        boolean daylightSavingsTime = preferences.getBoolean("dls", false);
        LatLng latlang = InfoHolder.getLocation();
        // Sunset falls back to 18:00 in the same two cases.
        if (latlang == null)
            return scheduledTimeSunset;
        try {
            scheduledTimeSunset = Sun.sunsetTime(JulianDateConverter.dateToJulian(calendar),
                    new LatitudeLongitude(latlang.latitude, latlang.longitude), TimeZone.getDefault(),
                    daylightSavingsTime);
        } catch (IllegalArgumentException e) {
            scheduledTimeSunset = new Time(18, 0, 0.0);
            scheduledTimeSunset.setHours(18);
        }
        return scheduledTimeSunset;

    }

    /**
     * Compares hours, then minutes on a tie, ignoring seconds; with sunrise at 06:12, 06:12 counts
     * as before sunrise and 06:13 does not.
     */
    public static boolean isBeforeSunrise(Calendar calendar, Time sunriseTime) {
        if (calendar.get(Calendar.HOUR_OF_DAY) < sunriseTime.getHours()) {
            return true;
        } else if (calendar.get(Calendar.HOUR_OF_DAY) == sunriseTime.getHours()
                && calendar.get(Calendar.MINUTE) <= sunriseTime.getMinutes()) {
            return true;
        }
        return false;
    }

}
