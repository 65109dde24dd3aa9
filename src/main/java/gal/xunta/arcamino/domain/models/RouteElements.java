/*
 * Groups the map objects drawn for one route, namely its polyline, start and end markers, and the
 * markers in between, so they can be kept and read back together. Every field has a setter. The
 * no-argument constructor leaves the polyline and both end markers null and starts with an empty
 * intermediate list.
 */
package gal.xunta.arcamino.domain.models;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class RouteElements {

    //Polilinia da rota
    private Polyline route;

    //Marcador de inicio da rota
    private Marker startMarker;

    //Marcador de fin da rota
    private Marker endMarker;

    //Lista de marcadores intermedios da rota
    private List<Marker> intermediateMarkers = new ArrayList<Marker>();

    public RouteElements() {
    }

    /**
     * Keeps the given list itself rather than a copy, so later addIntermediateMarker calls also
     * change the caller's list. A null list is accepted here.
     */
    public RouteElements(Polyline route, Marker startMarker,
                         List<Marker> intermediateMarkers, Marker endMarker) {
        this.route = route;
        this.startMarker = startMarker;
        this.intermediateMarkers = intermediateMarkers;
        this.endMarker = endMarker;
    }

    public Polyline getRoute() {
        return route;
    }

    public void setRoute(Polyline route) {
        this.route = route;
    }

    public Marker getStartMarker() {
        return startMarker;
    }

    public void setStartMarker(Marker startMarker) {
        this.startMarker = startMarker;
    }

    public Marker getEndMarker() {
        return endMarker;
    }

    public void setEndMarker(Marker endMarker) {
        this.endMarker = endMarker;
    }

    public void addIntermediateMarker(Marker marker) {
        // Drops the marker without error when the list is null. That happens only after null was
        // given to the four-argument constructor or to setIntermediateMarkers.
        if (intermediateMarkers != null)
            intermediateMarkers.add(marker);
    }

    public List<Marker> getIntermediateMarkers() {
        return intermediateMarkers;
    }

    public void setIntermediateMarkers(List<Marker> intermediateMarkers) {
        this.intermediateMarkers = intermediateMarkers;
    }
}
