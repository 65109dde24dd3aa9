/*
 * Copies the maximum and minimum strings into a new Unevenness without parsing them. A null
 * argument throws NullPointerException.
 */
package gal.xunta.android.arqmobwsandroid.model.response.mapper;

import gal.xunta.android.arqmobwsandroid.model.response.domain.Unevenness;
import gal.xunta.android.arqmobwsandroid.model.response.dto.UnevennessDTO;

public class UnevennessMapper {

    public static Unevenness fromDTO(UnevennessDTO unevennessDTO) {
        Unevenness unevenness = new Unevenness();
        unevenness.setMaximo(unevennessDTO.getMaximo());
        unevenness.setMinimo(unevennessDTO.getMinimo());
        return unevenness;
    }
}
