package gal.xunta.arcamino.view.arplus.ar.models

import gal.xunta.arcamino.view.arplus.ar.arcore.Mesh
import gal.xunta.arcamino.view.arplus.ar.arcore.Shader

/**
 * Recurso para mostrar entidades en el sistema de realidad aumentada.
 * @property mesh Malla a utilizar por dicho recurso.
 * @property shader Shaders a utilizar por dicho recurso.
 */
data class RenderResource(
    val resourceTypeId: Int,
    val mesh: Mesh,
    val shader: Shader
)
