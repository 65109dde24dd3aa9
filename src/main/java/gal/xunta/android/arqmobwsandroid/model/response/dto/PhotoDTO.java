package gal.xunta.android.arqmobwsandroid.model.response.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A photo of a route: the photo and its thumbnail URLs.
 */
public class PhotoDTO {

    private String foto;

    @SerializedName("thumb")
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
