package gal.xunta.android.arqmobwsandroid.model.response.domain;

/**
 * A photo of a place or a route: the photo and its thumbnail URLs.
 */
public class Photo {

    private String foto;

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
