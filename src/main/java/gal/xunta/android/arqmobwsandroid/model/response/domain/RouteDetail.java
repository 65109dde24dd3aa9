/*
 * Plain mutable holder for one route's detail. Each property has its own setter and getter, with
 * no checks, conversion or defaults, so every field stays null until it is set. It has the same
 * property names as RouteDetailDTO. Where that class uses CoordinatesDTO, UnevennessDTO and
 * PhotoDTO, this one uses Coordinates, Unevenness and Photo. It has no @SerializedName
 * annotations, and nothing here requires any order of calls.
 */
package gal.xunta.android.arqmobwsandroid.model.response.domain;

import java.util.List;

public class RouteDetail {

    private String nid;

    /**
     * Stored as a String rather than a boolean, so the text is kept exactly as given and callers
     * must interpret it themselves.
     */
    private String circular;

    private String codigo;

    private String conexiones;

    /**
     * A single nested object rather than a list; it stays null until setCoordenadas is called.
     */
    private Coordinates coordenadas;

    private String descricion;

    /**
     * desnivel and nivelMar share the Unevenness type but are separate fields, so setting one
     * never changes the other.
     */
    private Unevenness desnivel;

    private String dificultad;

    /**
     * Values such as distancia and duracion are plain Strings, so no number parsing or unit
     * handling happens here. distanciaInfo is a second, independent text.
     */
    private String distancia;

    private String distanciaInfo;

    private String duracion;

    /**
     * May be null or empty; nothing here replaces a null list with an empty one.
     */
    private List<Photo> fotos;

    private String interes;

    private String masInfo;

    private String material;

    /**
     * The four mide* values are independent Strings with no range or format check.
     */
    private String mideDesplazamiento;

    private String mideEsfuerzo;

    private String mideItinerario;

    private String mideMedio;

    private Unevenness nivelMar;

    private String perfilElevacion;

    private String puntoLlegada;

    private String puntoPartida;

    private String recorrido;

    private String servicios;

    private String titulo;

    private String urlFicha;

    /**
     * The URLs are kept as raw Strings with no validation. urlKml and urlGpx are independent, and
     * either may be null while the other is set.
     */
    private String urlKml;

    private String urlGpx;

    private String accesos;

    private String accesoCaballo;

    private String accesoBicicleta;

    public String getDistancia() {
        return distancia;
    }

    public void setDistancia(String distancia) {
        this.distancia = distancia;
    }

    public String getServicios() {
        return servicios;
    }

    public void setServicios(String servicios) {
        this.servicios = servicios;
    }

    public String getUrlFicha() {
        return urlFicha;
    }

    public void setUrlFicha(String urlFicha) {
        this.urlFicha = urlFicha;
    }

    public String getPuntoLlegada() {
        return puntoLlegada;
    }

    public void setPuntoLlegada(String puntoLlegada) {
        this.puntoLlegada = puntoLlegada;
    }

    public String getDuracion() {
        return duracion;
    }

    public void setDuracion(String duracion) {
        this.duracion = duracion;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCircular() {
        return circular;
    }

    public void setCircular(String circular) {
        this.circular = circular;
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

    public String getMideItinerario() {
        return mideItinerario;
    }

    public void setMideItinerario(String mideItinerario) {
        this.mideItinerario = mideItinerario;
    }

    public Coordinates getCoordenadas() {
        return coordenadas;
    }

    /**
     * Stores the caller's reference, so later changes to that Coordinates object show through
     * getCoordenadas.
     */
    public void setCoordenadas(Coordinates coordenadas) {
        this.coordenadas = coordenadas;
    }

    public String getPerfilElevacion() {
        return perfilElevacion;
    }

    public void setPerfilElevacion(String perfilElevacion) {
        this.perfilElevacion = perfilElevacion;
    }

    public Unevenness getDesnivel() {
        return desnivel;
    }

    public void setDesnivel(Unevenness desnivel) {
        this.desnivel = desnivel;
    }

    public List<Photo> getFotos() {
        return fotos;
    }

    /**
     * Keeps the caller's list reference, and getFotos returns that same list, so adding or
     * removing photos on either side is seen by both.
     */
    public void setFotos(List<Photo> fotos) {
        this.fotos = fotos;
    }

    public String getDistanciaInfo() {
        return distanciaInfo;
    }

    public void setDistanciaInfo(String distanciaInfo) {
        this.distanciaInfo = distanciaInfo;
    }

    public String getPuntoPartida() {
        return puntoPartida;
    }

    public void setPuntoPartida(String puntoPartida) {
        this.puntoPartida = puntoPartida;
    }

    public String getRecorrido() {
        return recorrido;
    }

    public void setRecorrido(String recorrido) {
        this.recorrido = recorrido;
    }

    public String getMideDesplazamiento() {
        return mideDesplazamiento;
    }

    public void setMideDesplazamiento(String mideDesplazamiento) {
        this.mideDesplazamiento = mideDesplazamiento;
    }

    public String getAccesos() {
        return accesos;
    }

    public void setAccesos(String accesos) {
        this.accesos = accesos;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getAccesoCaballo() {
        return accesoCaballo;
    }

    public void setAccesoCaballo(String accesoCaballo) {
        this.accesoCaballo = accesoCaballo;
    }

    public String getDificultad() {
        return dificultad;
    }

    public void setDificultad(String dificultad) {
        this.dificultad = dificultad;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getMasInfo() {
        return masInfo;
    }

    public void setMasInfo(String masInfo) {
        this.masInfo = masInfo;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getConexiones() {
        return conexiones;
    }

    public void setConexiones(String conexiones) {
        this.conexiones = conexiones;
    }

    public String getMideEsfuerzo() {
        return mideEsfuerzo;
    }

    public void setMideEsfuerzo(String mideEsfuerzo) {
        this.mideEsfuerzo = mideEsfuerzo;
    }

    public String getMideMedio() {
        return mideMedio;
    }

    public void setMideMedio(String mideMedio) {
        this.mideMedio = mideMedio;
    }

    public String getAccesoBicicleta() {
        return accesoBicicleta;
    }

    public void setAccesoBicicleta(String accesoBicicleta) {
        this.accesoBicicleta = accesoBicicleta;
    }

    public Unevenness getNivelMar() {
        return nivelMar;
    }

    /**
     * Replaces only nivelMar; desnivel keeps whatever value it already had.
     */
    public void setNivelMar(Unevenness nivelMar) {
        this.nivelMar = nivelMar;
    }

    public String getDescricion() {
        return descricion;
    }

    public void setDescricion(String descricion) {
        this.descricion = descricion;
    }

    public String getInteres() {
        return interes;
    }

    public void setInteres(String interes) {
        this.interes = interes;
    }
}
