package gal.xunta.arcamino.domain.models;

import com.google.android.gms.maps.model.LatLng;

/**
 * A point of interest read from the POI CSV asset.
 */
public class Poi {

    private String position;
    private String name;
    private String address;
    private String number;
    private LatLng latLng;

    public void setPosition(String position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    /**
     * Address and number, as the marker snippet shows them.
     */
    public String getCompleteAddress() {
        return address + " " + number;
    }
}
