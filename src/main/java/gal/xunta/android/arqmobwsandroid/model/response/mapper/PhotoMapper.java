/*
 * Does the same copy as ImageMapper but from PhotoDTOs. Each one becomes a new Photo, collected in
 * a new ArrayList in input order.
 */
package gal.xunta.android.arqmobwsandroid.model.response.mapper;

import gal.xunta.android.arqmobwsandroid.model.response.domain.Photo;
import gal.xunta.android.arqmobwsandroid.model.response.dto.PhotoDTO;

import java.util.ArrayList;
import java.util.List;

public class PhotoMapper {

    private static Photo fromDTO(PhotoDTO photoDTO) {
        Photo photo = new Photo();
        photo.setFoto(photoDTO.getFoto());
        photo.setThumbnail(photoDTO.getThumbnail());
        return photo;
    }

    /**
     * Empty input gives an empty list. A null list or a null element throws NullPointerException.
     */
    public static List<Photo> fromDTOList(List<PhotoDTO> photoDTOS) {
        List<Photo> photos = new ArrayList<>();
        for (PhotoDTO photoDTO: photoDTOS) {
            photos.add(fromDTO(photoDTO));
        }
        return photos;
    }
}
