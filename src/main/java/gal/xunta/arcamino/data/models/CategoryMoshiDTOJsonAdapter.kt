/*
 * Reads and writes CategoryMoshiDTO as a JSON object with the keys "id" and "titulo". Each value
 * goes through a nullable adapter taken from the supplied Moshi. fromJson accepts the keys in any
 * order, skips unknown ones and leaves absent ones null. toJson always writes both keys, nulls
 * included, and throws on a null DTO.
 */
package gal.xunta.arcamino.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CategoryMoshiDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoryMoshiDTO>() {
    public override fun toString(): String {
        return "GeneratedJsonAdapter(CategoryMoshiDTO)"
    }

    /**
     * The index order here fixes the branches in fromJson: 0 is "id" and 1 is "titulo".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "titulo")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "id",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "title",
    )

    public override fun fromJson(reader: JsonReader): CategoryMoshiDTO {
        var id: Long? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // On an unmatched name, selectName returns -1 without consuming it, so skipName and
            // skipValue are both needed to move past the pair.
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"titulo":"X","extra":1} yields id null and title "X".
        return CategoryMoshiDTO(
            id = id,
            title = title,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CategoryMoshiDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("titulo")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
