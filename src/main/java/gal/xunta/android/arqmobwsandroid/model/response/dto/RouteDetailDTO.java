/*
 * Gson fills the detail response for one route from JSON. Fields with @SerializedName bind to the
 * key given in the annotation, and all the others need a key spelled exactly like the field. The
 * nested JSON objects become CoordinatesDTO and UnevennessDTO, and the photo array becomes a list
 * of PhotoDTO. The property names match RouteDetail, which holds the same data with domain types.
 */
package gal.xunta.android.arqmobwsandroid.model.response.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/***
 * Representation of the GPS route that includes geo information. This object is for the detail of a route.
 */
public class RouteDetailDTO {

    /**
     * distancia reads "lonxitud" and distanciaInfo reads "lonxitudInfo", so the two texts come
     * from separate keys.
     */
    @SerializedName("lonxitud")
    private String distancia;

    @SerializedName("lonxitudInfo")
    private String distanciaInfo;

    private String nid;

    /**
     * Kept as a String, so the value is not interpreted as a flag here.
     */
    private String circular;

    private String codigo;

    /**
     * Binds to "conexions", not to a key named conexiones.
     */
    @SerializedName("conexions")
    private String conexiones;

    /**
     * A nested JSON object mapped to CoordinatesDTO; if the key is absent the field stays null.
     */
    private CoordinatesDTO coordenadas;

    /**
     * With no annotation, descricion binds only to a key spelled exactly "descricion". Renaming
     * the field would leave it null, because Gson ignores keys that match no field.
     */
    private String descricion;

    /**
     * desnivel and nivelMar are both UnevennessDTO, and each is filled only from its own key.
     */
    private UnevennessDTO desnivel;

    /**
     * Binds to "dificultade", the same key RouteDTO uses for its dificultad.
     */
    @SerializedName("dificultade")
    private String dificultad;

    private String duracion;

    /**
     * Built by Gson from a JSON array of objects. If the key is absent the field is null rather
     * than an empty list.
     */
    private List<PhotoDTO> fotos;

    private String interes;

    private String masInfo;

    private String material;

    /**
     * mideDesplazamiento and mideEsfuerzo read "mideDesplazamento" and "mideEsforzo", while
     * mideItinerario and mideMedio bind by their own names.
     */
    @SerializedName("mideDesplazamento")
    private String mideDesplazamiento;

    @SerializedName("mideEsforzo")
    private String mideEsfuerzo;

    private String mideItinerario;

    private String mideMedio;

    private UnevennessDTO nivelMar;

    private String perfilElevacion;

    /**
     * Binds to "puntoChegada", whereas puntoPartida binds by its own name.
     */
    @SerializedName("puntoChegada")
    private String puntoLlegada;

    private String puntoPartida;

    /**
     * recorrido and servicios read "percorrido" and "servizos".
     */
    @SerializedName("percorrido")
    private String recorrido;

    @SerializedName("servizos")
    private String servicios;

    private String titulo;

    private String urlFicha;

    private String urlKml;

    /**
     * Binds to "gpx", matching RouteDTO, so a route's summary and its detail take the GPX link
     * from the same key.
     */
    @SerializedName("gpx")
    private String urlGpx;

    private String accesos;

    /**
     * Binds to "accesoCabalo", while accesoBicicleta and accesos bind by their own names.
     */
    @SerializedName("accesoCabalo")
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

    public CoordinatesDTO getCoordenadas() {
        return coordenadas;
    }

    public void setCoordenadas(CoordinatesDTO coordenadas) {
        this.coordenadas = coordenadas;
    }

    public String getPerfilElevacion() {
        return perfilElevacion;
    }

    public void setPerfilElevacion(String perfilElevacion) {
        this.perfilElevacion = perfilElevacion;
    }

    public UnevennessDTO getDesnivel() {
        return desnivel;
    }

    public void setDesnivel(UnevennessDTO desnivel) {
        this.desnivel = desnivel;
    }

    public List<PhotoDTO> getFotos() {
        return fotos;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getFotos.
     */
    public void setFotos(List<PhotoDTO> fotos) {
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

    public UnevennessDTO getNivelMar() {
        return nivelMar;
    }

    public void setNivelMar(UnevennessDTO nivelMar) {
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
