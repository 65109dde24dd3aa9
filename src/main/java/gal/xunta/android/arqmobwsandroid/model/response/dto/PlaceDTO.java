/*
 * Gson target for one element of the JSON array that GetPlaces reads; PlaceMapper.fromDTOList
 * turns a list of these into domain Place objects. Field names are the JSON keys except for uid,
 * family and imagenes, whose keys come from @SerializedName. tipo, family and imagenes are read as
 * nested TypeDTO, FamilyDTO and ImageDTO objects. Keys absent from the JSON leave their fields
 * null, and a value of the wrong JSON kind makes Gson throw JsonSyntaxException, which GetPlaces
 * passes to onError.
 */
package gal.xunta.android.arqmobwsandroid.model.response.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A tourism place as the places server sends it. The keys are the ones the app's Moshi
 * PlaceMoshiDTO reads, so both clients read the same JSON.
 */
public class PlaceDTO {

    private Long id;

    /**
     * Read only from "real_uid". Gson ignores a plain "uid" key in the JSON.
     */
    @SerializedName("real_uid")
    private String uid;

    private String nombre;

    private String descripcion;

    /**
     * Boxed Double, so a missing or null value stays null rather than 0.0.
     */
    private Double distancia;

    private String calidad;

    private String calle;

    private String numero;

    private String lugar;

    private String parroquia;

    private String municipio;

    private String provincia;

    /**
     * codigoPostal and webTurgalicia are matched as camelCase keys exactly as written, and Gson
     * compares key names case-sensitively.
     */
    private String codigoPostal;

    private String telefono;

    private String fax;

    private String email;

    private String web;

    private String webTurgalicia;

    private String geodestino;

    private String subgeodestino;

    /**
     * Held as Double here, while CoordinatesDTO keeps its "lat" and "lonx" values as strings.
     */
    private Double latitud;

    private Double longitud;

    /**
     * A nested object whose keys id, titulo, icono, iconoRedondo and iconoCuadrado are matched by
     * TypeDTO's field names.
     */
    private TypeDTO tipo;

    /**
     * The JSON key is "categoria". The field name family is never read as a key.
     */
    @SerializedName("categoria")
    private FamilyDTO family;

    /**
     * Read from "images" as a list of ImageDTO, and null if the key is absent.
     * ImageMapper.fromDTOList iterates its argument directly, so a null list there throws
     * NullPointerException.
     */
    @SerializedName("images")
    private List<ImageDTO> imagenes;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Double getDistancia() {
        return distancia;
    }

    public void setDistancia(Double distancia) {
        this.distancia = distancia;
    }

    public String getCalidad() {
        return calidad;
    }

    public void setCalidad(String calidad) {
        this.calidad = calidad;
    }

    public String getCalle() {
        return calle;
    }

    public void setCalle(String calle) {
        this.calle = calle;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getLugar() {
        return lugar;
    }

    public void setLugar(String lugar) {
        this.lugar = lugar;
    }

    public String getParroquia() {
        return parroquia;
    }

    public void setParroquia(String parroquia) {
        this.parroquia = parroquia;
    }

    public String getMunicipio() {
        return municipio;
    }

    public void setMunicipio(String municipio) {
        this.municipio = municipio;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getWebTurgalicia() {
        return webTurgalicia;
    }

    public void setWebTurgalicia(String webTurgalicia) {
        this.webTurgalicia = webTurgalicia;
    }

    public String getGeodestino() {
        return geodestino;
    }

    public void setGeodestino(String geodestino) {
        this.geodestino = geodestino;
    }

    public String getSubgeodestino() {
        return subgeodestino;
    }

    public void setSubgeodestino(String subgeodestino) {
        this.subgeodestino = subgeodestino;
    }

    public Double getLatitud() {
        return latitud;
    }

    public void setLatitud(Double latitud) {
        this.latitud = latitud;
    }

    public Double getLongitud() {
        return longitud;
    }

    public void setLongitud(Double longitud) {
        this.longitud = longitud;
    }

    public TypeDTO getTipo() {
        return tipo;
    }

    public void setTipo(TypeDTO tipo) {
        this.tipo = tipo;
    }

    public FamilyDTO getFamily() {
        return family;
    }

    public void setFamily(FamilyDTO family) {
        this.family = family;
    }

    public List<ImageDTO> getImagenes() {
        return imagenes;
    }

    /**
     * Stores the list reference itself, not a copy.
     */
    public void setImagenes(List<ImageDTO> imagenes) {
        this.imagenes = imagenes;
    }
}
