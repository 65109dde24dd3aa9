/*
 * Holds one image entry from JSON, with the thumbnail and photo URLs under "url_thumb" and
 * "url_foto".
 */
package gal.xunta.arcamino.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageMoshiDTO(
    @Json(name = "url_thumb")
    val thumbnail: String?,
    @Json(name = "url_foto")
    val photo: String?,
)
