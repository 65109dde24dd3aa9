/*
 * Converts place transfer objects parsed from JSON into domain Place objects, either one at a time
 * or as a list. fromDTOList applies fromDTO to each element. fromDTO copies each scalar field
 * directly and hands family, type and images to their own mappers.
 */
package gal.xunta.android.arqmobwsandroid.model.response.mapper;

import gal.xunta.android.arqmobwsandroid.model.response.domain.Place;
import gal.xunta.android.arqmobwsandroid.model.response.dto.PlaceDTO;

import java.util.ArrayList;
import java.util.List;

public class PlaceMapper {

    /**
     * Builds a fresh Place on each call. The nested parts are converted only when present. A null
     * family or type, or a null or empty image list, leaves that setter uncalled, so the nested
     * mapper never receives null or an empty list.
     */
    public static Place fromDTO(PlaceDTO placeDTO) {
        Place place = new Place();
        place.setCalidad(placeDTO.getCalidad());
        place.setCalle(placeDTO.getCalle());
        if (placeDTO.getFamily() != null) {
            place.setFamily(FamilyMapper.fromDTO(placeDTO.getFamily()));
        }
        place.setCodigoPostal(placeDTO.getCodigoPostal());
        place.setDescripcion(placeDTO.getDescripcion());
        place.setDistancia(placeDTO.getDistancia());
        place.setEmail(placeDTO.getEmail());
        place.setFax(placeDTO.getFax());
        place.setGeodestino(placeDTO.getGeodestino());
        place.setId(placeDTO.getId());
        if (placeDTO.getImagenes() != null && placeDTO.getImagenes().size() > 0) {
            place.setImagenes(ImageMapper.fromDTOList(placeDTO.getImagenes()));
        }
        place.setLatitud(placeDTO.getLatitud());
        place.setLongitud(placeDTO.getLongitud());
        place.setLugar(placeDTO.getLugar());
        place.setMunicipio(placeDTO.getMunicipio());
        place.setNombre(placeDTO.getNombre());
        place.setNumero(placeDTO.getNumero());
        place.setParroquia(placeDTO.getParroquia());
        place.setProvincia(placeDTO.getProvincia());
        place.setSubgeodestino(placeDTO.getSubgeodestino());
        place.setTelefono(placeDTO.getTelefono());
        if (placeDTO.getTipo() != null) {
            place.setTipo(TypeMapper.fromDTO(placeDTO.getTipo()));
        }
        place.setUid(placeDTO.getUid());
        place.setWeb(placeDTO.getWeb());
        place.setWebTurgalicia(placeDTO.getWebTurgalicia());
        return place;
    }

    /**
     * Returns a new list with one Place per input element, in input order. An empty input gives an
     * empty list, and a null input throws NullPointerException from the for-each loop.
     */
    public static List<Place> fromDTOList(List<PlaceDTO> placeDTOS) {
        List<Place> places = new ArrayList<>();
        for (PlaceDTO placeDTO: placeDTOS) {
            places.add(fromDTO(placeDTO));
        }
        return places;
    }
}
