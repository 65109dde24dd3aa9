/*
 * Turns a list of route summary transfer objects into Route domain objects by copying the twelve
 * summary fields of each. Only the list conversion is public.
 */
package gal.xunta.android.arqmobwsandroid.model.response.mapper;

import gal.xunta.android.arqmobwsandroid.model.response.domain.Route;
import gal.xunta.android.arqmobwsandroid.model.response.dto.RouteDTO;

import java.util.ArrayList;
import java.util.List;

public class RouteMapper {

    /**
     * Private, so single routes are converted only through fromDTOList. A Route has no nested
     * objects here, so each field is copied without a null check.
     */
    private static Route fromDTO(RouteDTO routeDTO) {
        Route route = new Route();
        route.setCodigo(routeDTO.getCodigo());
        route.setDificultad(routeDTO.getDificultad());
        route.setDistancia(routeDTO.getDistancia());
        route.setDuracion(routeDTO.getDuracion());
        route.setLatitud(routeDTO.getLatitud());
        route.setLongitud(routeDTO.getLongitud());
        route.setNid(routeDTO.getNid());
        route.setNumImagenes(routeDTO.getNumImagenes());
        route.setThumbnail(routeDTO.getThumbnail());
        route.setTitulo(routeDTO.getTitulo());
        route.setUrlKml(routeDTO.getUrlKml());
        route.setUrlGpx(routeDTO.getUrlGpx());
        return route;
    }

    /**
     * Preserves input order. An empty list yields an empty result, and a null list throws
     * NullPointerException in the loop.
     */
    public static List<Route> fromDTOList(List<RouteDTO> routeDTOS) {
        List<Route> routes = new ArrayList<>();
        for (RouteDTO routeDTO: routeDTOS) {
            routes.add(fromDTO(routeDTO));
        }
        return routes;
    }
}
