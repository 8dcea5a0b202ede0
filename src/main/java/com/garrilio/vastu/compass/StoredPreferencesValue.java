/*
 * Keeps the display language as a string under display_language, in the preferences file named by
 * AppConstants.PREF_NAME. Reading before any write returns the english_lang constant. Writes use
 * commit, so they are stored before the setter returns.
 */
package com.garrilio.vastu.compass;

import android.content.Context;
import android.content.SharedPreferences;

public class StoredPreferencesValue {

    public static final String english_language = "english_lang";
    public static final String LANGUAGE_KEY = "display_language";

    public static void setDisplayLanguage(Context aContext, String lang) {
        SharedPreferences prefs = aContext.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LANGUAGE_KEY, lang);
        editor.commit();
    }

    public static String getDisplayLanguage(Context aContext) {
        SharedPreferences prefs = aContext.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(LANGUAGE_KEY, english_language);
    }
}
