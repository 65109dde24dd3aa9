package gal.xunta.arcamino.common;

/**
 * A route point handed to the AR web page as JSON: {"latitude":..,"longitude":..}.
 */
public class PointAR {

    private double latitude;
    private double longitude;

    public PointAR(double latitude, double longitude) {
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
