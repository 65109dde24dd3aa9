package gal.xunta.arcamino.view.arplus.ar.models

import gal.xunta.arcamino.R

/**
 * Administrador de recursos gráficos de las entidades a representar.
 */
object ResourceManager {

    private const val UNKNOWN_TYPE = -1
    /**
     * Tipo de entidades referentes a rutas.
     */
    const val ROUTE_TYPE = 1

    private const val MESH_ROUTE = "models/model_signal_arrow.obj"
    private const val TEXTURE_ROUTE = "models/signal_arrow.png"

    /**
     * Recurso a utilizar cuando no es encilla de identificar la entidad.
     */
    private fun getUnknownType() = ResourceObject(
        id = UNKNOWN_TYPE,
        arTexture = TEXTURE_ROUTE,
        arMeshObject = MESH_ROUTE,
        mapMarkerResId = R.drawable.ic_marker
    )

    /**
     * Recurso a utilizar para elementos de tipo ruta.
     */
    fun getResourceForRoute() = ResourceObject(
        id = ROUTE_TYPE,
        arTexture = TEXTURE_ROUTE,
        arMeshObject = MESH_ROUTE,
        mapMarkerResId = R.drawable.ic_marker_ar_plus
    )

    /**
     * Obtiene los recursos necesarios para el tipo de entidad.
     * @param typeId Tipo de entidad a mostrar.
     */
    fun getResource(typeId: Int) = getResources().firstOrNull {
        // Any id not in getResources() falls back to the unknown entry, so getResource(5) gives id
        // UNKNOWN_TYPE; first() throws if that entry is removed from the list.
        it.id == typeId
    } ?: getResources().first { it.id == UNKNOWN_TYPE }

    /**
     * Devuelve la lista de tipos de entidades que se tienen en cuenta.
     */
    fun getResources() = listOf(
        getUnknownType(),
        getResourceForRoute()
    )
}
