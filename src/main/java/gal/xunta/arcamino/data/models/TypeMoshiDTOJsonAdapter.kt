/*
 * Converts between TypeMoshiDTO and a JSON object with the keys id, titulo, icono, iconoRedondo
 * and iconoCuadrado. fromJson matches keys by index against the options table, skips unknown keys
 * and leaves missing fields null. toJson writes all five keys in the same order, with one shared
 * adapter for the four string fields.
 */
package gal.xunta.arcamino.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JSON adapter for Moshi serialization/deserialization of [TypeMoshiDTO].
 *
 * Maps the JSON field names to the corresponding [TypeMoshiDTO] properties.
 */
@Suppress("NAME_SHADOWING", "DEPRECATION", "unused", "RedundantVisibilityModifier",
    "RedundantExplicitType", "LocalVariableName", "SpellCheckingInspection")
class TypeMoshiDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TypeMoshiDTO>() {
  /**
   * Indices 0 to 4 here must line up with the when branches in fromJson; for example
   * "iconoRedondo" at index 3 fills roundIcon.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "titulo", "icono",
      "iconoRedondo", "iconoCuadrado")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The capacity 34 is the exact output length: 21 characters for the prefix, 12 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TypeMoshiDTO").append(')')
  }

  public override fun fromJson(reader: JsonReader): TypeMoshiDTO {
    var id: Long? = null
    var title: String? = null
    var icon: String? = null
    var roundIcon: String? = null
    var squareIcon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means no option matched and the name is still unread, so skipName and
      // skipValue drop that key and its value. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> icon = stringAdapter.fromJson(reader)
        3 -> roundIcon = stringAdapter.fromJson(reader)
        4 -> squareIcon = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TypeMoshiDTO(
        id = id,
        title = title,
        icon = icon,
        roundIcon = roundIcon,
        squareIcon = squareIcon
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TypeMoshiDTO?) {
    // Null input is refused; wrap this adapter with nullSafe() to write null values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("titulo")
    stringAdapter.toJson(writer, value_.title)
    writer.name("icono")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("iconoRedondo")
    stringAdapter.toJson(writer, value_.roundIcon)
    writer.name("iconoCuadrado")
    stringAdapter.toJson(writer, value_.squareIcon)
    writer.endObject()
  }
}
