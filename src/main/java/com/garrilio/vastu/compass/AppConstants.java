/*
 * Holds process-wide constants and small helpers: a month-name lookup, slide transitions for
 * entering and leaving screens, and an SDK level check. The mutable statics are shared by every
 * caller in the process.
 */
package com.garrilio.vastu.compass;

import android.app.Activity;
import android.os.Build;

import java.util.Calendar;

public class AppConstants {

    /**
     * Mutable and static, so every screen that reads or writes it shares one value.
     */
    public static long lastClickTime;
    public static final long CLICK_THRESHOLD=1000;


    public static String theme_name="Theme_";
    public static final String DATABASE_NAME="calendar_data.db";
    public static String PREF_NAME = "VastuShastraCompass";

    /**
     * Matches names without regard to case and returns the zero-based Calendar index. For example,
     * "march" gives 2. A name that matches nothing returns the current month instead of an error.
     * A null name throws at the first comparison.
     */
    public static int GetMonthNumber(String Month_Name)
    {
        /**
         *  This is return Month Number according to month name
         *  Calendar Month Number for January = 0, February = 1, ..., December = 11
         */

        int Month_Number = Calendar.getInstance().get(Calendar.MONTH);

        if (Month_Name.equalsIgnoreCase("January"))
        {
            Month_Number = 0;
        }
        else if (Month_Name.equalsIgnoreCase("February"))
        {
            Month_Number = 1;
        }
        else if (Month_Name.equalsIgnoreCase("March"))
        {
            Month_Number = 2;
        }
        else if (Month_Name.equalsIgnoreCase("April"))
        {
            Month_Number = 3;
        }
        else if (Month_Name.equalsIgnoreCase("May"))
        {
            Month_Number = 4;
        }
        else if (Month_Name.equalsIgnoreCase("June"))
        {
            Month_Number = 5;
        }
        else if (Month_Name.equalsIgnoreCase("July"))
        {
            Month_Number = 6;
        }
        else if (Month_Name.equalsIgnoreCase("August"))
        {
            Month_Number = 7;
        }
        else if (Month_Name.equalsIgnoreCase("September"))
        {
            Month_Number = 8;
        }
        else if (Month_Name.equalsIgnoreCase("October"))
        {
            Month_Number = 9;
        }
        else if (Month_Name.equalsIgnoreCase("November"))
        {
            Month_Number = 10;
        }
        else if (Month_Name.equalsIgnoreCase("December"))
        {
            Month_Number = 11;
        }
        return Month_Number;
    }

    public static void overridePendingTransitionEnter(Activity activity)
    {
        // Android applies this only when it is called right after startActivity or finish. The new
        // screen slides in from the right and the old one slides out to the left.
        activity.overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);
    }

    public static void overridePendingTransitionExit(Activity activity)
    {
        // This mirrors the enter animation: the previous screen slides back in from the left.
        activity.overridePendingTransition(R.anim.activity_slide_from_left,R.anim.activity_slide_to_right);
    }

    public static boolean isSdkHigherThan29()
    {
        // The check is strictly greater than Q (API 29), so it is true only on API 30 and later.
        return Build.VERSION.SDK_INT>Build.VERSION_CODES.Q;
    }
}
