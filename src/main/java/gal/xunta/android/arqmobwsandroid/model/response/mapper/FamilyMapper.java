package gal.xunta.android.arqmobwsandroid.model.response.mapper;

import gal.xunta.android.arqmobwsandroid.model.response.domain.Family;
import gal.xunta.android.arqmobwsandroid.model.response.dto.FamilyDTO;

public class FamilyMapper {

    /**
     * Copies the id and the title into a new Family. A null argument throws NullPointerException,
     * while null fields pass through as null.
     */
    public static Family fromDTO(FamilyDTO familyDTO) {
        Family family = new Family();
        family.setId(familyDTO.getId());
        family.setTitulo(familyDTO.getTitulo());
        return family;
    }
}
