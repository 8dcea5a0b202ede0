/* Replacement for jstott suntimes (not served): a local time of day as hours, minutes and seconds. */
package uk.me.jstott.sun;

public class Time {
    private int hours;
    private final int minutes;
    private final double seconds;

    public Time(int hours, int minutes, double seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public double getSeconds() {
        return seconds;
    }
}
