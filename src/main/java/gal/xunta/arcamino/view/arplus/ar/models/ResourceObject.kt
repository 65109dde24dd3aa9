package gal.xunta.arcamino.view.arplus.ar.models

/**
 * Objeto con la configuración de tipología a realizar por cada tipo de entidad.
 * @property id Identificador del tipo de entidad.
 * @property arTexture Textura del elemento a poner en AR.
 * @property arMeshObject Ruta al objeto de AR a mostrar.
 * @property mapMarkerResId Referencia al recurso a usar como marcador del mapa en dicho elemento.
 */
data class ResourceObject(
    val id: Int,
    val arTexture: String,
    val arMeshObject: String,
    val mapMarkerResId: Int
)
