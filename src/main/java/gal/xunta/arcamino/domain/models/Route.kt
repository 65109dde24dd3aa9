/*
 * Pairs two LatLng lists, routeAr and routeMap, that together describe one route.
 */
package gal.xunta.arcamino.domain.models

import com.google.android.gms.maps.model.LatLng

class Route(
    val routeAr: List<LatLng>,
    val routeMap: List<LatLng>
)
