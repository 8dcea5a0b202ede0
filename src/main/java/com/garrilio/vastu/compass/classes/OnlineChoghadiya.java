/*
 * Represents one timed period: its kind, whether that kind counts as good, a display color, and
 * start and end clock strings. Callers pass the kind plus start and end as seconds since midnight;
 * the setters turn these into HH:mm text, and the calendar getters parse that text back onto the
 * stored Calendar. The int kinds double as indexes into the name arrays and are what the weekly
 * values table holds.
 */
package com.garrilio.vastu.compass.classes;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.io.Serializable;
import java.util.Calendar;

public class OnlineChoghadiya implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * These numbers index englishChoghadiya and the other name arrays, so the array order must
     * stay AMRIT through ROG.
     */
    public static final int AMRIT = 0;
    public static final int LABH = 1;
    public static final int SHUBH = 2;
    public static final int CHANCHAL = 3;
    public static final int UDVEG = 4;
    public static final int KAAL = 5;
    public static final int ROG = 6;

    /**
     * Kind constant from 0 to 6; toString indexes englishChoghadiya with it, so any other value
     * fails there.
     */
    private int type;

    // 16 entries per weekday (Sunday first): 8 day slots followed by 8 night slots
    public static final int[] values = {
            AMRIT, KAAL, SHUBH, ROG, UDVEG, CHANCHAL, LABH, AMRIT, CHANCHAL, ROG, KAAL, LABH, UDVEG, SHUBH, AMRIT, CHANCHAL,
            ROG, UDVEG, CHANCHAL, LABH, AMRIT, KAAL, SHUBH, ROG, KAAL, LABH, UDVEG, SHUBH, AMRIT, CHANCHAL, ROG, KAAL,
            LABH, AMRIT, KAAL, SHUBH, ROG, UDVEG, CHANCHAL, LABH, UDVEG, SHUBH, AMRIT, CHANCHAL, ROG, KAAL, LABH, UDVEG,
            SHUBH, ROG, UDVEG, CHANCHAL, LABH, AMRIT, KAAL, SHUBH, AMRIT, CHANCHAL, ROG, KAAL, LABH, UDVEG, SHUBH, AMRIT,
            CHANCHAL, LABH, AMRIT, KAAL, SHUBH, ROG, UDVEG, CHANCHAL, ROG, KAAL, LABH, UDVEG, SHUBH, AMRIT, CHANCHAL, ROG,
            KAAL, SHUBH, ROG, UDVEG, CHANCHAL, LABH, AMRIT, KAAL, LABH, UDVEG, SHUBH, AMRIT, CHANCHAL, ROG, KAAL, LABH,
            UDVEG, CHANCHAL, LABH, AMRIT, KAAL, SHUBH, ROG, UDVEG, SHUBH, AMRIT, CHANCHAL, ROG, KAAL, LABH, UDVEG, SHUBH
    };

    private int color;
    /**
     * Derived in setType; false only for UDVEG, KAAL and ROG.
     */
    private boolean good;

    /**
     * Held by reference as passed in; the calendar getters change this same object's hour and
     * minute.
     */
    private Calendar calendarInstance;

    private String startTime;

    private String endTime;

    private String colon = ":";

    private String dash = "-";

    Context mContext;

    public static final String[] englishChoghadiya = new String[]{
            "Amrit", "Labh", "Shubh", "Chanchal", "Udveg", "Kaal", "Rog"
    };

    public static final String[] gujaratiChoghadiya = new String[]{
            "અમૃત", "લાભ", "શુભ", "ચંચલ", "ઉદ્વેગ", "કાળ", "રોગ"
    };

    public static final String[] marathiChoghadiya = new String[]{
            "हनीड्यू", "हेतू", "चांगले आहे", "चपळ", "खळबळ", "कालावधी", "आजार"
    };

    /**
     * Leaves the times and calendar null, so toString and the calendar getters need an object
     * built with the full constructor.
     */
    public OnlineChoghadiya() {
        setType(AMRIT);
    }

    public OnlineChoghadiya(Context context, int type, double startTime, double endTime, Calendar calendarInstance) {
        this.mContext = context;
        setType(type);
        this.calendarInstance = calendarInstance;
        setStartTime(startTime);
        setEndTime(endTime);
    }

    /**
     * Sets good and color along with the kind, so calling setColor alone can leave color out of
     * step with type.
     */
    public void setType(int type) {
        this.type = type;
        if (this.type == OnlineChoghadiya.UDVEG || this.type == OnlineChoghadiya.KAAL
                || this.type == OnlineChoghadiya.ROG) {
            good = false;
        } else {
            good = true;
        }

        setColor(type);
    }

    /**
     * Any value outside 0 to 6 gets the same color as CHANCHAL.
     */
    public void setColor(int type) {
        if (type == OnlineChoghadiya.AMRIT) {
            this.color = Color.argb(255, 0, 100, 0);
        } else if (type == OnlineChoghadiya.LABH) {
            this.color = Color.argb(255, 34, 139, 34);
        } else if (type == OnlineChoghadiya.SHUBH) {
            this.color = Color.argb(255, 107, 142, 35);
        } else if (type == OnlineChoghadiya.CHANCHAL) {
            this.color = Color.argb(255, 184, 134, 11);
        } else if (type == OnlineChoghadiya.UDVEG) {
            this.color = Color.argb(255, 200, 60, 0);
        } else if (type == OnlineChoghadiya.KAAL) {
            this.color = Color.argb(255, 178, 34, 34);
        } else if (type == OnlineChoghadiya.ROG) {
            this.color = Color.argb(255, 200, 0, 0);
        } else {
            this.color = Color.argb(255, 184, 134, 11);
        }
    }

    /**
     * Same mapping as setColor, usable without an instance.
     */
    public static int getColor(int type) {
        if (type == OnlineChoghadiya.AMRIT) {
            return Color.argb(255, 0, 100, 0);
        } else if (type == OnlineChoghadiya.LABH) {
            return Color.argb(255, 34, 139, 34);
        } else if (type == OnlineChoghadiya.SHUBH) {
            return Color.argb(255, 107, 142, 35);
        } else if (type == OnlineChoghadiya.CHANCHAL) {
            return Color.argb(255, 184, 134, 11);
        } else if (type == OnlineChoghadiya.UDVEG) {
            return Color.argb(255, 200, 60, 0);
        } else if (type == OnlineChoghadiya.KAAL) {
            return Color.argb(255, 178, 34, 34);
        } else if (type == OnlineChoghadiya.ROG) {
            return Color.argb(255, 200, 0, 0);
        } else {
            return Color.argb(255, 184, 134, 11);
        }


    }

    public int getColor() {
        return color;
    }

    /**
     * Formats seconds since midnight as HH:mm, adding one to the minute. Example: 23400.5 s gives
     * 6 hours and 1800.5 leftover seconds, so 30 + 1 = 31 and the text is 06:31; 90000 s gives 25
     * hours, reduced to 01, and the text 01:01.
     */
    public void setStartTime(double seconds) {
        double min_seconds = seconds - ((int) (seconds / 3600)) * 3600;
        int hours = (int) (seconds / (60 * 60));
        int minutes = (int) (min_seconds / 60) + 1;

        // Adding one can reach 60, which carries into the hour: 25170 s (06:59:30) gives 59 + 1 =
        // 60, so the text becomes 07:00.
        if (minutes == 60) {
            minutes = 0;
            hours = hours + 1;
        }

        // Only one day is removed, so inputs must stay below 172800 s to give an hour under 24.
        if (hours > 23)
            hours = hours - 24;

        String hourString = (hours < 10) ? "0" + hours : Integer.toString(hours);
        String minuteString = (minutes < 10) ? "0" + minutes : Integer.toString(minutes);

        StringBuffer buffer = new StringBuffer(hourString);
        buffer.append(colon).append(minuteString);
        startTime = buffer.toString();
    }

    /**
     * Same as setStartTime but the minute is truncated, so 27000 s gives 07:30 and 108000 s gives
     * 06:00.
     */
    public void setEndTime(double seconds) {
        double min_seconds = seconds - ((int) (seconds / 3600)) * 3600;
        int hours = (int) (seconds / (60 * 60));
        int minutes = (int) (min_seconds / 60);

        if (hours > 23)
            hours = hours - 24;

        String hourString = (hours < 10) ? "0" + hours : Integer.toString(hours);
        String minuteString = (minutes < 10) ? "0" + minutes : Integer.toString(minutes);

        StringBuffer buffer = new StringBuffer(hourString);
        buffer.append(colon).append(minuteString);
        endTime = buffer.toString();
    }

    /**
     * Produces two lines such as 06:01 - 07:30 followed by Amrit, always using the English name.
     */
    @Override
    public String toString() {
        StringBuffer buffer;

        String start_end_time = startTime.trim() + " - " + endTime.trim();

        buffer = new StringBuffer(start_end_time);
        buffer.append("\n").append(englishChoghadiya[type]);
        return buffer.toString();

    }

    private String setTextWithSpan(String text, StyleSpan typeface) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.setSpan(typeface, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder.toString().trim();
    }

    public String getStartTimeAsString() {
        return startTime;
    }


    public String getEndTimeAsString() {
        return endTime;

    }

    /**
     * Parses the HH:mm text and sets hour and minute on the stored Calendar itself, leaving its
     * date and seconds unchanged, so a night slot showing 01:00 keeps the date that was passed in.
     * Because the end getter writes to the same object, a Calendar returned here changes when
     * getEndTimeAsCalendar is called.
     */
    public Calendar getStartTimeAsCalendar() {
        Calendar cal = calendarInstance;
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime.split(colon)[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(startTime.split(colon)[1]));
        return cal;

    }

    public Calendar getEndTimeAsCalendar() {
        Calendar cal = calendarInstance;
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTime.split(colon)[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(endTime.split(colon)[1]));
        return cal;
    }

    public boolean isGood() {
        return good;
    }

    public int getType() {
        return type;
    }


}
