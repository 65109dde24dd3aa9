/*
 * Route summary in which every value except the image count is text. Distance, duration,
 * difficulty and position stay strings, so any arithmetic or map use needs parsing first, and a
 * failed parse surfaces in that code rather than here. The setters store values as given, with no
 * checks.
 */
package gal.xunta.android.arqmobwsandroid.model.response.domain;

/**
 * Summary of a route, holding the fields RouteMapper copies from RouteDTO, as text.
 */
public class Route {

    private String codigo;

    private String dificultad;

    /**
     * A String here, while Place.distancia is a Double. The two can't be compared without parsing.
     */
    private String distancia;

    private String duracion;

    private String latitud;

    private String longitud;

    private String nid;

    /**
     * Integer, so a missing count stays null. Unboxing it into an int throws NullPointerException.
     */
    private Integer numImagenes;

    private String thumbnail;

    private String titulo;

    /**
     * urlKml and urlGpx are independent link strings. Either may be null, and nothing checks their
     * format.
     */
    private String urlKml;

    private String urlGpx;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDificultad() {
        return dificultad;
    }

    public void setDificultad(String dificultad) {
        this.dificultad = dificultad;
    }

    public String getDistancia() {
        return distancia;
    }

    public void setDistancia(String distancia) {
        this.distancia = distancia;
    }

    public String getDuracion() {
        return duracion;
    }

    public void setDuracion(String duracion) {
        this.duracion = duracion;
    }

    public String getLatitud() {
        return latitud;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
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

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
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
}
