/*
 * Converts between PlaceMoshiDTO and a JSON object whose keys are mostly Spanish, in both
 * directions. The constructor gets one delegate adapter per value type from the given Moshi, once.
 * Both fromJson and toJson then reuse each delegate for every field of that type. fromJson walks
 * the object's keys, matches each key by index against the options table and stores the decoded
 * value in a local variable, then builds the DTO from all the locals at the end. toJson writes the
 * same 25 keys back in a fixed order.
 */
package gal.xunta.arcamino.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated JSON adapter for Moshi serialization/deserialization of [PlaceMoshiDTO].
 *
 * Maps the JSON field names to the corresponding [PlaceMoshiDTO] properties.
 */
@Suppress("NAME_SHADOWING", "DEPRECATION", "unused", "RedundantVisibilityModifier",
    "RedundantExplicitType", "LocalVariableName", "SpellCheckingInspection")
class PlaceMoshiDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaceMoshiDTO>() {
  /**
   * The position of a key in this list is the number that selectName returns, so the order must
   * stay in step with the branches in fromJson; for example "nombre" sits at index 2 and is read
   * into name. Keys match exactly, so "real_uid" feeds uid, while a bare "uid" key would be
   * skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "real_uid", "nombre",
      "distancia", "descripcion", "webTurgalicia", "calle", "lugar", "parroquia", "municipio",
      "provincia", "telefono", "fax", "email", "web", "geodestino", "subgeodestino",
      "codigoPostal", "calidad", "numero", "latitud", "longitud", "tipo", "categoria", "images")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * One string adapter serves all eighteen string fields, from real_uid to numero; the trailing
   * name only labels this lookup.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uid")

  /**
   * Shared by distancia, latitud and longitud.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "distance")

  private val typeAdapter: JsonAdapter<TypeMoshiDTO?> = moshi.adapter(TypeMoshiDTO::class.java,
      emptySet(), "type")

  private val categoryAdapter: JsonAdapter<CategoryMoshiDTO?> =
      moshi.adapter(CategoryMoshiDTO::class.java, emptySet(), "category")

  /**
   * The parameterized List<ImageMoshiDTO> type makes Moshi return an adapter that decodes each
   * array element as an ImageMoshiDTO.
   */
  private val imageListAdapter: JsonAdapter<List<ImageMoshiDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageMoshiDTO::class.java),
      emptySet(), "imageList")

  /**
   * The capacity 35 equals the output length: 21 characters for "GeneratedJsonAdapter(", 13 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PlaceMoshiDTO").append(')')
  }

  public override fun fromJson(reader: JsonReader): PlaceMoshiDTO {
    // Every field starts as null, so a key missing from the JSON yields a null property rather
    // than an error.
    var id: Long? = null
    var uid: String? = null
    var name: String? = null
    var distance: Double? = null
    var description: String? = null
    var webTurgalicia: String? = null
    var street: String? = null
    var lugar: String? = null
    var parish: String? = null
    var municipality: String? = null
    var province: String? = null
    var phone: String? = null
    var fax: String? = null
    var email: String? = null
    var web: String? = null
    var geoDestination: String? = null
    var subGeoDestination: String? = null
    var postalCode: String? = null
    var quality: String? = null
    var number: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var type: TypeMoshiDTO? = null
    var category: CategoryMoshiDTO? = null
    var imageList: List<ImageMoshiDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 without consuming the name when no
      // entry matches. If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)
        1 -> uid = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        3 -> distance = doubleAdapter.fromJson(reader)
        4 -> description = stringAdapter.fromJson(reader)
        5 -> webTurgalicia = stringAdapter.fromJson(reader)
        6 -> street = stringAdapter.fromJson(reader)
        7 -> lugar = stringAdapter.fromJson(reader)
        8 -> parish = stringAdapter.fromJson(reader)
        9 -> municipality = stringAdapter.fromJson(reader)
        10 -> province = stringAdapter.fromJson(reader)
        11 -> phone = stringAdapter.fromJson(reader)
        12 -> fax = stringAdapter.fromJson(reader)
        13 -> email = stringAdapter.fromJson(reader)
        14 -> web = stringAdapter.fromJson(reader)
        15 -> geoDestination = stringAdapter.fromJson(reader)
        16 -> subGeoDestination = stringAdapter.fromJson(reader)
        17 -> postalCode = stringAdapter.fromJson(reader)
        18 -> quality = stringAdapter.fromJson(reader)
        19 -> number = stringAdapter.fromJson(reader)
        20 -> latitude = doubleAdapter.fromJson(reader)
        21 -> longitude = doubleAdapter.fromJson(reader)
        22 -> type = typeAdapter.fromJson(reader)
        23 -> category = categoryAdapter.fromJson(reader)
        24 -> imageList = imageListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unmatched key and skipValue discards its whole value, including
          // any nested object or array, which leaves the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The DTO is built only after the whole object is read, because values may arrive in any key
    // order.
    return PlaceMoshiDTO(
        id = id,
        uid = uid,
        name = name,
        distance = distance,
        description = description,
        webTurgalicia = webTurgalicia,
        street = street,
        lugar = lugar,
        parish = parish,
        municipality = municipality,
        province = province,
        phone = phone,
        fax = fax,
        email = email,
        web = web,
        geoDestination = geoDestination,
        subGeoDestination = subGeoDestination,
        postalCode = postalCode,
        quality = quality,
        number = number,
        latitude = latitude,
        longitude = longitude,
        type = type,
        category = category,
        imageList = imageList
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PlaceMoshiDTO?) {
    // Null input is refused here; a caller that needs to write null must wrap this adapter with
    // nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written even when its property is null, and the value is left to the delegate
    // adapter. These key spellings must match the options table so that output read back through
    // fromJson restores every field.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("real_uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("nombre")
    stringAdapter.toJson(writer, value_.name)
    writer.name("distancia")
    doubleAdapter.toJson(writer, value_.distance)
    writer.name("descripcion")
    stringAdapter.toJson(writer, value_.description)
    writer.name("webTurgalicia")
    stringAdapter.toJson(writer, value_.webTurgalicia)
    writer.name("calle")
    stringAdapter.toJson(writer, value_.street)
    writer.name("lugar")
    stringAdapter.toJson(writer, value_.lugar)
    writer.name("parroquia")
    stringAdapter.toJson(writer, value_.parish)
    writer.name("municipio")
    stringAdapter.toJson(writer, value_.municipality)
    writer.name("provincia")
    stringAdapter.toJson(writer, value_.province)
    writer.name("telefono")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("fax")
    stringAdapter.toJson(writer, value_.fax)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("web")
    stringAdapter.toJson(writer, value_.web)
    writer.name("geodestino")
    stringAdapter.toJson(writer, value_.geoDestination)
    writer.name("subgeodestino")
    stringAdapter.toJson(writer, value_.subGeoDestination)
    writer.name("codigoPostal")
    stringAdapter.toJson(writer, value_.postalCode)
    writer.name("calidad")
    stringAdapter.toJson(writer, value_.quality)
    writer.name("numero")
    stringAdapter.toJson(writer, value_.number)
    writer.name("latitud")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitud")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("tipo")
    typeAdapter.toJson(writer, value_.type)
    writer.name("categoria")
    categoryAdapter.toJson(writer, value_.category)
    writer.name("images")
    imageListAdapter.toJson(writer, value_.imageList)
    writer.endObject()
  }
}
