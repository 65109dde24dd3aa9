/*
 * Immutable pair of double coordinates. GetPlaces.Builder reads both to write the latitude and
 * longitude segments of the request URL.
 */
package gal.xunta.android.arqmobwsandroid.model.request;

public class Point {

    private final double latitude;
    private final double longitude;

    public Point(double latitude, double longitude) {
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
