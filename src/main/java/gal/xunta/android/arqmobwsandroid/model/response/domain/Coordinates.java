/*
 * A plain holder filled by CoordinatesMapper, which copies the two strings from CoordinatesDTO
 * unchanged. Nulls and any text format pass through without parsing.
 */
package gal.xunta.android.arqmobwsandroid.model.response.domain;

/**
 * Coordinates of a route, kept as text.
 */
public class Coordinates {

    private String latitud;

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
