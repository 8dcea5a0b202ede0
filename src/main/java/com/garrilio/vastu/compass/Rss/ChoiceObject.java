/*
 * Pairs a display label with a lookup key. toString picks which one is shown: mode 0 returns the
 * key, and any other mode returns the label.
 */
package com.garrilio.vastu.compass.Rss;

public class ChoiceObject {

    private String mDisplay;
    private String mKey;
    private int mToStringMode;

    public ChoiceObject(String aDisplay, String aKey, int aToStringMode) {
        mDisplay = aDisplay;
        mKey = aKey;
        mToStringMode = aToStringMode;
    }

    public String getKey() {
        return mKey;
    }

    @Override
    public String toString() {
        if (mToStringMode == 0) {
            return mKey;
        } else {
            return mDisplay;
        }
    }
}
