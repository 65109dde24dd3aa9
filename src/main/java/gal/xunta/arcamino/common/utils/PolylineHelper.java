/*
 * Draws routes as Google Maps polylines with optional start, end and direction markers, and keeps
 * every drawn map object per route id so they can be removed later. drawRouteProfilesOnMap creates
 * the polyline and markers and records them in currentlyDrawnRoutes. drawIntermediateMarkers and
 * the private removeIntermediateMarkers only act on ids already recorded there, so a route must be
 * drawn first. removeAllDrawnRoutes takes every recorded object off the map and empties the
 * record. Direction chevrons are rotated using angleFromCoordinate, which gives the heading from
 * one point to the next.
 */
package gal.xunta.arcamino.common.utils;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import gal.xunta.arcamino.R;
import gal.xunta.arcamino.domain.models.RouteElements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PolylineHelper {

    /**
     * Maps a route id to the polyline and markers drawn for it. An id present here counts as
     * drawn.
     */
    private HashMap<String, RouteElements> currentlyDrawnRoutes = new HashMap<>();

    /**
     * Draws with start and end markers, no chevrons and the default width.
     */
    public void drawRouteProfilesOnMap(String idRoute, List<LatLng> listLatLng,
                                       GoogleMap googleMap, Context context) {
        drawRouteProfilesOnMap(idRoute, listLatLng, googleMap, context, true);
    }

    /**
     * Draws with no chevrons and the default width of 8.
     */
    public void drawRouteProfilesOnMap(String idRoute, List<LatLng> listLatLng, GoogleMap googleMap,
                                       Context context, boolean drawEndMarkers) {
        drawRouteProfilesOnMap(idRoute, listLatLng, googleMap, context, drawEndMarkers, false, null);
    }

    public void drawRouteProfilesOnMap(String idRoute, List<LatLng> listLatLng, GoogleMap googleMap,
                                       Context context, boolean drawEndMarkers,
                                       boolean drawIntermediateMarkers, Integer width) {
        // Nothing is drawn or recorded for a missing id or an empty point list.
        if (idRoute == null || idRoute.isEmpty() || listLatLng == null || listLatLng.size() == 0) {
            return;
        }
        RouteElements routeElements = new RouteElements();
        PolylineOptions polylineRoute = new PolylineOptions();
        // Null points are skipped for both the markers and the line. Worked case with A, B, C and
        // both marker flags set: A gets the start marker, C gets the end marker unless it equals
        // A, and B gets a chevron pointing at C. If C equals A the route is a loop, so C gets
        // neither an end marker nor a chevron, since it has no next point.
        for (int i = 0; i < listLatLng.size(); i++) {
            if (listLatLng.get(i) != null) {
                // The start and end markers appear only when drawEndMarkers is set. Otherwise index
                // 0 can take a direction marker.
                if (i == 0 && drawEndMarkers) {
                    routeElements.setStartMarker(googleMap.addMarker(new MarkerOptions()
                            .position(listLatLng.get(i))
                            .icon(Utils.bitmapDescriptorFromVector(context, R.drawable.ic_start_marker))
                            .anchor(0.5f, 0.5f)));
                } else if (drawEndMarkers && i == listLatLng.size() - 1 && !listLatLng.get(0).equals(listLatLng.get(i))) {
                    routeElements.setEndMarker(googleMap.addMarker(new MarkerOptions()
                            .position(listLatLng.get(i))
                            .icon(Utils.bitmapDescriptorFromVector(context, R.drawable.ic_end_marker))
                            .anchor(0.5f, 0.5f)));
                } else if (drawIntermediateMarkers && i + 1 < listLatLng.size()) {
                    // A chevron needs a following point to aim at, hence the i + 1 check. Its icon
                    // is rotated by the negated angle toward that point.
                    double sourceLatitude = listLatLng.get(i).latitude;
                    double sourceLongitude = listLatLng.get(i).longitude;
                    double destinyLatitude = listLatLng.get(i + 1).latitude;
                    double destinyLongitude = listLatLng.get(i + 1).longitude;
                    double angle = angleFromCoordinate(sourceLatitude, sourceLongitude, destinyLatitude, destinyLongitude);
                    routeElements.addIntermediateMarker(googleMap.addMarker(new MarkerOptions()
                            .position(listLatLng.get(i))
                            .icon(Utils.bitmapDescriptorFromVector(context, R.drawable.ic_chevrons_up))
                            .flat(true).anchor(0.4f, 0.5f).rotation((float) -angle)));
                }
                polylineRoute.add(listLatLng.get(i));
            }
        }

        polylineRoute.color(context.getResources().getColor(R.color.navigationPath));
        // A null width falls back to 8. zIndex 2 draws the line above overlays with a lower
        // zIndex.
        polylineRoute.width(width != null ? width : 8);
        routeElements.setRoute(googleMap.addPolyline(polylineRoute.zIndex(2)));

        // Replaces any entry already stored under this id.
        currentlyDrawnRoutes.put(idRoute, routeElements);
    }

    /**
     * Takes this route's chevrons off the map and leaves an empty list in their place. Unknown ids
     * are ignored.
     */
    private void removeIntermediateMarkers(String idRoute) {
        if (idRoute == null || !isRouteAlreadyDrawn(idRoute)) {
            return;
        }
        RouteElements routeElements = currentlyDrawnRoutes.get(idRoute);
        if (routeElements.getIntermediateMarkers() != null && routeElements.getIntermediateMarkers().size() > 0) {
            for (Marker markerToRemove : routeElements.getIntermediateMarkers()) {
                markerToRemove.remove();
            }
            routeElements.setIntermediateMarkers(new ArrayList<>());
        }
        currentlyDrawnRoutes.put(idRoute, routeElements);
    }

    public void drawIntermediateMarkers(String idRoute, List<LatLng> listLatLng,
                                        GoogleMap googleMap, Context context) {
        if (idRoute == null || !isRouteAlreadyDrawn(idRoute) || listLatLng == null
                || listLatLng.size() == 0 || googleMap == null || context == null) {
            return;
        }
        // Old chevrons are cleared first so that repeated calls do not stack them.
        removeIntermediateMarkers(idRoute);
        RouteElements routeElements = currentlyDrawnRoutes.get(idRoute);
        if (routeElements == null) {
            return;
        }
        // For n points this places n - 1 chevrons. ++i moves to the next point, and the check
        // skips the last point, which has nothing to point at.
        int i = 0;
        while (i < listLatLng.size()) {
            LatLng location = listLatLng.get(i);
            if (++i < listLatLng.size()) {
                double angle = angleFromCoordinate(location.latitude, location.longitude,
                        listLatLng.get(i).latitude, listLatLng.get(i).longitude);
                routeElements.addIntermediateMarker(googleMap.addMarker(new MarkerOptions().position(location).icon(Utils.bitmapDescriptorFromVector(context, R.drawable.ic_chevrons_up))
                        .flat(true).anchor(0.4f, 0.5f).rotation((float) -angle)));
            }
        }
    }

    public boolean isRouteAlreadyDrawn(String idRoute) {
        if (idRoute == null || idRoute.isEmpty()) {
            return false;
        }
        return currentlyDrawnRoutes.containsKey(idRoute);
    }

    public void removeAllDrawnRoutes() {
        if (currentlyDrawnRoutes == null || currentlyDrawnRoutes.size() == 0) {
            return;
        }
        // The line, start marker, end marker and chevrons are each removed only when present.
        for (String idRoute : currentlyDrawnRoutes.keySet()) {
            if (idRoute == null || currentlyDrawnRoutes.get(idRoute) == null) {
                continue;
            }
            RouteElements routeElements = currentlyDrawnRoutes.get(idRoute);
            if (routeElements.getRoute() != null) {
                routeElements.getRoute().remove();
            }
            if (routeElements.getStartMarker() != null) {
                routeElements.getStartMarker().remove();
            }
            if (routeElements.getEndMarker() != null) {
                routeElements.getEndMarker().remove();
            }
            if (routeElements.getIntermediateMarkers() != null && routeElements.getIntermediateMarkers().size() > 0) {
                for (Marker markerToRemove : routeElements.getIntermediateMarkers()) {
                    markerToRemove.remove();
                }
            }
        }
        // Swapping in a new map after the loop forgets every id, so isRouteAlreadyDrawn then
        // returns false for all of them.
        currentlyDrawnRoutes = new HashMap<>();
    }

    /**
     * Bearing from point 1 to point 2, computed with atan2 on the coordinates in radians.
     */
    private double angleFromCoordinate(double lat1, double long1, double lat2,
                                       double long2) {
        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);
        double dLon = Math.toRadians(long2 - long1);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);
        double brng = Math.atan2(y, x);
        brng = Math.toDegrees(brng);
        // atan2 gives -180 to 180 degrees. Adding 360 and taking the modulo maps that to 0..360,
        // and subtracting from 360 yields a value in (0, 360]. Due east: 90 becomes 270, and the
        // callers' rotation of -270 equals 90 degrees clockwise, matching the bearing. Due north:
        // 0 becomes 360, and -360 equals no rotation.
        brng = 360 - ((brng + 360) % 360);
        return brng;
    }
}
