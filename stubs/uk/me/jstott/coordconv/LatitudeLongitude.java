/* Replacement for jstott coordconv (not served): a latitude/longitude pair in degrees. */
package uk.me.jstott.coordconv;

public class LatitudeLongitude {
    private final double latitude;
    private final double longitude;

    public LatitudeLongitude(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
