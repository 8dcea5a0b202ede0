/* Replacement for jstott suntimes (not served): sunrise and sunset in local time of the given zone, computed by commons-suncalc. */
package uk.me.jstott.sun;

import org.shredzone.commons.suncalc.SunTimes;

import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;

import uk.me.jstott.coordconv.LatitudeLongitude;

public final class Sun {
    private Sun() {
    }

    public static Time sunriseTime(double julianDate, LatitudeLongitude place, TimeZone timeZone, boolean dst) {
        return toTime(times(julianDate, place, timeZone).getRise(), timeZone, dst);
    }

    public static Time sunsetTime(double julianDate, LatitudeLongitude place, TimeZone timeZone, boolean dst) {
        return toTime(times(julianDate, place, timeZone).getSet(), timeZone, dst);
    }

    /* Rise and set within the 24 hours from local midnight (in timeZone) of the day that holds julianDate. */
    private static SunTimes times(double julianDate, LatitudeLongitude place, TimeZone timeZone) {
        int[] date = julianToGregorian(julianDate);
        return SunTimes.compute()
                .timezone(timeZone.toZoneId())
                .on(date[0], date[1], date[2])
                .at(place.getLatitude(), place.getLongitude())
                .oneDay()
                .execute();
    }

    /*
     * Local wall-clock time; the zone's own rules already include daylight saving time. dst adds
     * one hour only where the zone itself is not on daylight saving time then. No rise or set
     * (polar day or night) gives IllegalArgumentException.
     */
    private static Time toTime(ZonedDateTime when, TimeZone timeZone, boolean dst) {
        if (when == null) {
            throw new IllegalArgumentException("The sun does not rise or set on this day here");
        }
        ZonedDateTime local = when.withZoneSameInstant(timeZone.toZoneId());
        if (dst && !timeZone.inDaylightTime(Date.from(local.toInstant()))) {
            local = local.plusHours(1);
        }
        return new Time(local.getHour(), local.getMinute(), local.getSecond() + local.getNano() / 1e9);
    }

    /* Julian date to {year, month 1-12, day}, Gregorian calendar (Meeus' algorithm). */
    private static int[] julianToGregorian(double julianDate) {
        double shifted = julianDate + 0.5;
        long z = (long) Math.floor(shifted);
        long alpha = (long) Math.floor((z - 1867216.25) / 36524.25);
        long a = z + 1 + alpha - (long) Math.floor(alpha / 4.0);
        long b = a + 1524;
        long c = (long) Math.floor((b - 122.1) / 365.25);
        long d = (long) Math.floor(365.25 * c);
        long e = (long) Math.floor((b - d) / 30.6001);
        int day = (int) (b - d - (long) Math.floor(30.6001 * e));
        int month = (int) (e < 14 ? e - 1 : e - 13);
        int year = (int) (month > 2 ? c - 4716 : c - 4715);
        return new int[] {year, month, day};
    }
}
