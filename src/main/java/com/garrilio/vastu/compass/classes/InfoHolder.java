/*
 * Keeps process-wide static references to the chosen map location and the Panchang activity, so
 * classes without a Context can reach them.
 */
package com.garrilio.vastu.compass.classes;

import com.garrilio.vastu.compass.activities.PanchangActivity;
import com.google.android.gms.maps.model.LatLng;

public class InfoHolder {

    /**
     * While null, Util returns fixed 06:00 sunrise and 18:00 sunset times.
     */
    private static LatLng location = null;
    private static PanchangActivity panchangActivity = null;
    private static OnlineChoghadiya[] staticChoghadiya = null;
    private static int counter;

    public static LatLng getLocation() {
        return location;
    }

    public static void setLocation(LatLng latLang) {
        location = latLang;
    }

    public static void setCounter(int counter) {
    }

    /**
     * Returns whatever was last set, or null before setMainActivity runs.
     */
    public static PanchangActivity getMainActivity() {
        return panchangActivity;
    }

    public static void setMainActivity(PanchangActivity panchangActivity) {
        InfoHolder.panchangActivity = panchangActivity;
    }

    public static void setStaticChoghadiya(OnlineChoghadiya[] staticChoghadiya) {
    }
}
