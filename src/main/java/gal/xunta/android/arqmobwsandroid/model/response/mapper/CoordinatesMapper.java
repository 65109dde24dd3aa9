/*
 * Builds a new Coordinates by copying both strings unchanged. A null DTO throws
 * NullPointerException at the first getter call, and null fields stay null.
 */
package gal.xunta.android.arqmobwsandroid.model.response.mapper;

import gal.xunta.android.arqmobwsandroid.model.response.domain.Coordinates;
import gal.xunta.android.arqmobwsandroid.model.response.dto.CoordinatesDTO;

public class CoordinatesMapper {

    public static Coordinates fromDTO(CoordinatesDTO coordinatesDTO) {
        Coordinates coordinates = new Coordinates();
        coordinates.setLatitud(coordinatesDTO.getLatitud());
        coordinates.setLongitud(coordinatesDTO.getLongitud());
        return coordinates;
    }
}
