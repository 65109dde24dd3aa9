package gal.xunta.arcamino.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data Transfer Object for place type information.
 *
 * The @JsonClass(generateAdapter = true) annotation enables Moshi's code generation
 * for JSON serialization/deserialization.
 *
 * @property id The type identifier
 * @property title The title/name of the place type
 * @property icon The standard icon
 * @property roundIcon The rounded version of the icon
 * @property squareIcon The square version of the icon
 */
@JsonClass(generateAdapter = true)
data class TypeMoshiDTO(
    val id: Long?,
    @Json(name = "titulo") val title: String?,
    @Json(name = "icono") val icon: String?,
    @Json(name = "iconoRedondo") val roundIcon: String?,
    @Json(name = "iconoCuadrado") val squareIcon: String?
)
