/*
 * Reads and writes ImageMoshiDTO as a JSON object with the keys "url_thumb" and "url_foto". Both
 * fields go through one nullable String adapter. fromJson skips unknown keys, so absent ones stay
 * null. toJson always writes both keys and throws on a null DTO.
 */
package gal.xunta.arcamino.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ImageMoshiDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageMoshiDTO>() {
    public override fun toString(): String {
        return "GeneratedJsonAdapter(ImageMoshiDTO)"
    }

    /**
     * Index 0 maps to thumbnail and index 1 maps to photo in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url_thumb", "url_foto")

    /**
     * This single adapter serves both thumbnail and photo.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "thumbnail",
    )

    public override fun fromJson(reader: JsonReader): ImageMoshiDTO {
        var thumbnail: String? = null
        var photo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // When a key repeats, the last occurrence wins.
                0 -> thumbnail = nullableStringAdapter.fromJson(reader)
                1 -> photo = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // On -1 the name is still unread, so it is skipped first and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageMoshiDTO(
            thumbnail = thumbnail,
            photo = photo,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ImageMoshiDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url_thumb")
        nullableStringAdapter.toJson(writer, value_.thumbnail)
        writer.name("url_foto")
        nullableStringAdapter.toJson(writer, value_.photo)
        writer.endObject()
    }
}
