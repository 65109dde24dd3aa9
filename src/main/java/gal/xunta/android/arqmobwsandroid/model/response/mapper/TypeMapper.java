/*
 * Builds a new Type by copying all five TypeDTO fields one at a time. A field added to both
 * classes stays null unless a setter call is added here.
 */
package gal.xunta.android.arqmobwsandroid.model.response.mapper;

import gal.xunta.android.arqmobwsandroid.model.response.domain.Type;
import gal.xunta.android.arqmobwsandroid.model.response.dto.TypeDTO;

public class TypeMapper {

    public static Type fromDTO(TypeDTO typeDTO) {
        Type type = new Type();
        type.setId(typeDTO.getId());
        type.setTitulo(typeDTO.getTitulo());
        type.setIcono(typeDTO.getIcono());
        type.setIconoRedondo(typeDTO.getIconoRedondo());
        type.setIconoCuadrado(typeDTO.getIconoCuadrado());
        return type;
    }
}
