package gal.xunta.arcamino.view.arplus.ar.models

import com.google.android.gms.maps.model.LatLng

/**
 * Modelo de la entidad a dibujar.
 * @property resourceTypeId Tipo de objeto a dibujar.
 * @property latLng Coordenadas GPS de la entidad.
 */
class RenderModel private constructor(
    var resourceTypeId: Int,
    val latLng: LatLng
) {

    /**
     * The only factory always sets ResourceManager.ROUTE_TYPE; resourceTypeId is a var, so it can
     * be changed after creation.
     */
    companion object {

        /**
         * Crea una instancia del objeto [RenderModel] con los valores pasados.
         * @param latLng Coordenadas GPS de la entidad en el mapa.
         */
        fun newInstance(latLng: LatLng) = RenderModel(
            ResourceManager.ROUTE_TYPE,
            latLng
        )

    }

}
