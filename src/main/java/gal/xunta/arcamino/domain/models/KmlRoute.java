/*
 * Lists the fixed set of routes, each pairing a display name with one KML file name for the map
 * view and one for the AR view. Vigo is the one route whose two file names differ.
 */
package gal.xunta.arcamino.domain.models;

public enum KmlRoute {
    Vigo("Vigo", "baiona_redondela.kml", "baiona_redondela_ar.kml"),
    Sanxenxo("Sanxenxo", "sanxenxo.kml", "sanxenxo.kml"),
    Negreira("Negreira", "negreira.kml", "negreira.kml"),
    Fonteculler("Fonteculler", "fonteculler_ruta.kml", "fonteculler_ruta.kml");

    /**
     * Returned by getName; separate from Enum.name(), though the four labels match their constant
     * names.
     */
    private final String name;
    private final String fileForMap;
    private final String fileForAR;

    KmlRoute(String name, String fileForMap, String fileForAR) {
        this.name = name;
        this.fileForMap = fileForMap;
        this.fileForAR = fileForAR;
    }

    public String getName() {
        return name;
    }

    public String getFileMap() {
        return fileForMap;
    }

    public String getFileAR() {
        return fileForAR;
    }
}
