/*
 * Gson fills this summary record for a route from JSON. Fields with @SerializedName bind to the
 * key given in the annotation, and the others (codigo, titulo, nid, duracion, urlKml) bind to a
 * key spelled exactly like the field. The position is held as two flat Strings, not a nested
 * object.
 */
package gal.xunta.android.arqmobwsandroid.model.response.dto;

import com.google.gson.annotations.SerializedName;

/***
 * Representation of the GPS route that includes geo information.
 */
public class RouteDTO {

    /**
     * Filled from the "lonxitud" key, the same key that RouteDetailDTO uses for its own distancia,
     * so the two mappings need to stay in step.
     */
    @SerializedName("lonxitud")
    private String distancia;

    private String codigo;

    private String titulo;

    /**
     * latitud and longitud come from "lat" and "lonx" as text; nothing converts them to numbers
     * here.
     */
    @SerializedName("lat")
    private String latitud;

    @SerializedName("lonx")
    private String longitud;

    private String nid;

    @SerializedName("thumb")
    private String thumbnail;

    /**
     * A boxed Integer, so a missing "numImaxes" key leaves null rather than 0. A non-integer value
     * makes the Gson parse fail.
     */
    @SerializedName("numImaxes")
    private Integer numImagenes;

    @SerializedName("dificultade")
    private String dificultad;

    private String duracion;

    private String urlKml;

    /**
     * urlGpx reads the "gpx" key, while urlKml binds by its own name.
     */
    @SerializedName("gpx")
    private String urlGpx;

    public String getDistancia() {
        return distancia;
    }

    public void setDistancia(String distancia) {
        this.distancia = distancia;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getUrlKml() {
        return urlKml;
    }

    public void setUrlKml(String urlKml) {
        this.urlKml = urlKml;
    }

    public String getUrlGpx() {
        return urlGpx;
    }

    public void setUrlGpx(String urlGpx) {
        this.urlGpx = urlGpx;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public String getLatitud() {
        return latitud;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public Integer getNumImagenes() {
        return numImagenes;
    }

    public void setNumImagenes(Integer numImagenes) {
        this.numImagenes = numImagenes;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDificultad() {
        return dificultad;
    }

    public void setDificultad(String dificultad) {
        this.dificultad = dificultad;
    }

    public String getDuracion() {
        return duracion;
    }

    public void setDuracion(String duracion) {
        this.duracion = duracion;
    }
}
