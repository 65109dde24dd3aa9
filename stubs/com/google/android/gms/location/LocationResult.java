// Stand-in for Google Play services' com.google.android.gms.location.LocationResult.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/** The fixes delivered together to a LocationCallback, oldest first. */
public final class LocationResult {

    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }

    /** The newest fix, or null when there is none. */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
