/*
 * Holds shared statics: preference and extra keys, font asset paths, the selected theme id and a
 * global door_cat list that any class can change.
 */
package com.garrilio.vastu.compass;

import com.garrilio.vastu.compass.classes.door_cat;

import java.util.ArrayList;

public class AppHelper {

    public static final String IS_Free = "isFree";

    public static final String compass_dial = "compass_dial";

    public static String SourceSansPro_Bold = "fonts/SourceSansPro-Bold.otf";

    public static String SourceSansPro_Semibold = "fonts/SourceSansPro-Semibold.otf";

    public static int themeid = 0;

    /**
     * A single static list is shared across the whole process, and it lives until the process
     * ends.
     */
    public static ArrayList<door_cat> door_cat = new ArrayList<>();
}
