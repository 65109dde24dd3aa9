/*
 * Gson fills latitud from the JSON key "lat" and longitud from "lonx". Both stay strings, and a
 * missing key leaves its field null.
 */
package gal.xunta.android.arqmobwsandroid.model.response.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Coordinates of a route, as text, with the keys RouteDTO uses.
 */
public class CoordinatesDTO {

    @SerializedName("lat")
    private String latitud;

    /**
     * The key is "lonx", so changing this annotation changes which JSON value is read.
     */
    @SerializedName("lonx")
    private String longitud;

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
}
