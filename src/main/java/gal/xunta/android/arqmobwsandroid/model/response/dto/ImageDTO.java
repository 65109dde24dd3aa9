/*
 * Gson fills foto from the "url_foto" key and thumbnail from "url_thumb". ImageMapper copies both
 * into a domain Photo, the same type PhotoMapper builds from PhotoDTO.
 */
package gal.xunta.android.arqmobwsandroid.model.response.dto;

import com.google.gson.annotations.SerializedName;

/**
 * An image of a place: the photo and its thumbnail URLs.
 */
public class ImageDTO {

    @SerializedName("url_foto")
    private String foto;

    @SerializedName("url_thumb")
    private String thumbnail;

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
