/* Replacement for jstott util (not served): calendar date and time to Julian date (Gregorian calendar). */
package uk.me.jstott.util;

import java.util.Calendar;

public final class JulianDateConverter {
    private JulianDateConverter() {
    }

    /* The calendar's own field values (its local date and time) are read as they stand. */
    public static double dateToJulian(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        double day = calendar.get(Calendar.DAY_OF_MONTH)
                + (calendar.get(Calendar.HOUR_OF_DAY)
                + (calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND) / 60.0) / 60.0) / 24.0;
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        int century = year / 100;
        int gregorian = 2 - century + century / 4;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1))
                + day + gregorian - 1524.5;
    }
}
