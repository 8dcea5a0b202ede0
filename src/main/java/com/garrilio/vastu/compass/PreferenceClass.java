/*
 * Saves and reads one integer under the key pos, in a private preferences file named after the
 * app's package. Writes use commit, so a read right after sees the new value. A value that was
 * never saved reads as 0.
 */
package com.garrilio.vastu.compass;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceClass {

    public PreferenceClass() {
    }

    public static int get_backgroundpos(Context con) {
        SharedPreferences pref = con.getSharedPreferences(con.getPackageName(), Context.MODE_PRIVATE);
        return pref.getInt("pos", 0);
    }

    public static void set_backgroundpos(Context con, int pos) {
        SharedPreferences.Editor ed = con.getSharedPreferences(con.getPackageName(), Context.MODE_PRIVATE).edit();
        ed.putInt("pos", pos).commit();
    }
}
