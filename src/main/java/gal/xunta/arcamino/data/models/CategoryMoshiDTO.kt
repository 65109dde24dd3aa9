/*
 * Holds one category as read from JSON, with the title under "titulo".
 */
package gal.xunta.arcamino.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryMoshiDTO(
    val id: Long?,
    @Json(name = "titulo")
    val title: String?,
)
