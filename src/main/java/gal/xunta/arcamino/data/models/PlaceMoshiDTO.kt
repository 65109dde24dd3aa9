/*
 * Reads one place record from JSON into Kotlin properties. The @Json names map the Spanish JSON
 * keys onto English property names, while id, webTurgalicia, fax, email and web use their property
 * names as keys. The nested type, category and images values are parsed by their own DTO adapters.
 * Every property is nullable, so absent keys or JSON nulls give null instead of a parse failure.
 */
package gal.xunta.arcamino.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator writes this class's adapter at build time, so parsing does not rely on
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class PlaceMoshiDTO(
    val id: Long?,
    @Json(name = "real_uid")
    val uid: String?,
    @Json(name = "nombre")
    val name: String?,
    @Json(name = "distancia")
    val distance: Double?,
    @Json(name = "descripcion")
    val description: String?,
    val webTurgalicia: String?,
    @Json(name = "calle")
    val street: String?,
    @Json(name = "lugar")
    val lugar: String?,
    @Json(name = "parroquia")
    val parish: String?,
    @Json(name = "municipio")
    val municipality: String?,
    @Json(name = "provincia")
    val province: String?,
    @Json(name = "telefono")
    val phone: String?,
    val fax: String?,
    val email: String?,
    val web: String?,
    @Json(name = "geodestino")
    val geoDestination: String?,
    @Json(name = "subgeodestino")
    val subGeoDestination: String?,
    @Json(name = "codigoPostal")
    val postalCode: String?,
    @Json(name = "calidad")
    val quality: String?,
    @Json(name = "numero")
    val number: String?,
    @Json(name = "latitud")
    val latitude: Double?,
    @Json(name = "longitud")
    val longitude: Double?,
    @Json(name = "tipo")
    val type: TypeMoshiDTO?,
    @Json(name = "categoria")
    val category: CategoryMoshiDTO?,
    @Json(name = "images")
    val imageList: List<ImageMoshiDTO>?,
)
