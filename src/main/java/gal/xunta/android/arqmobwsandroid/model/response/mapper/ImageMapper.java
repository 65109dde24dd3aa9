/*
 * Turns place ImageDTOs into domain Photo objects, copying the photo and thumbnail URLs, and
 * collects them in a new ArrayList in input order.
 */
package gal.xunta.android.arqmobwsandroid.model.response.mapper;

import gal.xunta.android.arqmobwsandroid.model.response.domain.Photo;
import gal.xunta.android.arqmobwsandroid.model.response.dto.ImageDTO;

import java.util.ArrayList;
import java.util.List;

public class ImageMapper {

    /**
     * A place's image becomes the same domain Photo as a route's photo.
     */
    private static Photo fromDTO(ImageDTO imageDTO) {
        Photo photo = new Photo();
        photo.setFoto(imageDTO.getFoto());
        photo.setThumbnail(imageDTO.getThumbnail());
        return photo;
    }

    /**
     * An empty list gives an empty list. A null list or a null element throws
     * NullPointerException.
     */
    public static List<Photo> fromDTOList(List<ImageDTO> imageDTOS) {
        List<Photo> photos = new ArrayList<>();
        for (ImageDTO imageDTO: imageDTOS) {
            photos.add(fromDTO(imageDTO));
        }
        return photos;
    }
}
