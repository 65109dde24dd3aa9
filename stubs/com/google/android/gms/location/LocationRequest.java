// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest.
package com.google.android.gms.location;

/** How often updates are wanted: an interval and the shortest gap allowed between two fixes. */
public final class LocationRequest {

    private int priority;
    private long intervalMillis;
    private long minUpdateIntervalMillis;

    private LocationRequest() {
    }

    public long getMinUpdateIntervalMillis() {
        return minUpdateIntervalMillis;
    }

    public static final class Builder {

        private final LocationRequest request = new LocationRequest();

        public Builder(int priority, long intervalMillis) {
            request.priority = priority;
            request.intervalMillis = intervalMillis;
            request.minUpdateIntervalMillis = intervalMillis;
        }

        public Builder setMinUpdateIntervalMillis(long minUpdateIntervalMillis) {
            request.minUpdateIntervalMillis = minUpdateIntervalMillis;
            return this;
        }

        public LocationRequest build() {
            return request;
        }
    }
}
