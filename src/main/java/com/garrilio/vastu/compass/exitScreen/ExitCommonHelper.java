/*
 * Application subclass holding process-wide static flags, an ad id that starts empty and a
 * context.
 */
package com.garrilio.vastu.compass.exitScreen;

import android.app.Application;
import android.content.Context;

public class ExitCommonHelper extends Application {

    public static boolean is_play_store_install;
    public static boolean is_hide_ad;
    public static String ad_id = "";

    public static Context mActivity;
}
