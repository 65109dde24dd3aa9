/*
 * Converts one route detail transfer object into a RouteDetail domain object by copying its fields
 * one to one. Coordinates, the two elevation values and the photo list are the only parts handed
 * to other mappers. Everything else, including the text fields and the sheet, KML and GPX URLs, is
 * copied unchanged.
 */
package gal.xunta.android.arqmobwsandroid.model.response.mapper;

import gal.xunta.android.arqmobwsandroid.model.response.domain.RouteDetail;
import gal.xunta.android.arqmobwsandroid.model.response.dto.RouteDetailDTO;

public class RouteDetailMapper {

    /**
     * Each call returns a new RouteDetail. The nested values are guarded: a null coordinates,
     * desnivel or nivelMar value, or a null or empty photo list, skips the matching setter. The
     * nested mappers therefore never receive null, and the target field keeps whatever value
     * RouteDetail starts with.
     */
    public static RouteDetail fromDTO(RouteDetailDTO routeDTO) {
        RouteDetail routeDetail = new RouteDetail();
        routeDetail.setAccesoBicicleta(routeDTO.getAccesoBicicleta());
        routeDetail.setAccesoCaballo(routeDTO.getAccesoCaballo());
        routeDetail.setAccesos(routeDTO.getAccesos());
        routeDetail.setCircular(routeDTO.getCircular());
        routeDetail.setCodigo(routeDTO.getCodigo());
        routeDetail.setConexiones(routeDTO.getConexiones());
        if (routeDTO.getCoordenadas() != null) {
            routeDetail.setCoordenadas(CoordinatesMapper.fromDTO(routeDTO.getCoordenadas()));
        }
        routeDetail.setDescricion(routeDTO.getDescricion());
        // Both desnivel here and nivelMar further down are converted with
        // UnevennessMapper.fromDTO. A change to that mapper affects both fields.
        if (routeDTO.getDesnivel() != null) {
            routeDetail.setDesnivel(UnevennessMapper.fromDTO(routeDTO.getDesnivel()));
        }
        routeDetail.setDificultad(routeDTO.getDificultad());
        routeDetail.setDistancia(routeDTO.getDistancia());
        routeDetail.setDistanciaInfo(routeDTO.getDistanciaInfo());
        routeDetail.setDuracion(routeDTO.getDuracion());
        // The size check treats an empty photo list in the response like a missing one, so fotos
        // is not set at all rather than set to an empty list.
        if (routeDTO.getFotos() != null && routeDTO.getFotos().size() > 0) {
            routeDetail.setFotos(PhotoMapper.fromDTOList(routeDTO.getFotos()));
        }
        routeDetail.setInteres(routeDTO.getInteres());
        routeDetail.setMasInfo(routeDTO.getMasInfo());
        routeDetail.setMaterial(routeDTO.getMaterial());
        routeDetail.setMideDesplazamiento(routeDTO.getMideDesplazamiento());
        routeDetail.setMideEsfuerzo(routeDTO.getMideEsfuerzo());
        routeDetail.setMideItinerario(routeDTO.getMideItinerario());
        routeDetail.setMideMedio(routeDTO.getMideMedio());
        routeDetail.setNid(routeDTO.getNid());
        if (routeDTO.getNivelMar() != null) {
            routeDetail.setNivelMar(UnevennessMapper.fromDTO(routeDTO.getNivelMar()));
        }
        routeDetail.setPerfilElevacion(routeDTO.getPerfilElevacion());
        routeDetail.setPuntoLlegada(routeDTO.getPuntoLlegada());
        routeDetail.setPuntoPartida(routeDTO.getPuntoPartida());
        routeDetail.setRecorrido(routeDTO.getRecorrido());
        routeDetail.setServicios(routeDTO.getServicios());
        routeDetail.setTitulo(routeDTO.getTitulo());
        routeDetail.setUrlFicha(routeDTO.getUrlFicha());
        routeDetail.setUrlKml(routeDTO.getUrlKml());
        routeDetail.setUrlGpx(routeDTO.getUrlGpx());
        return routeDetail;
    }
}
