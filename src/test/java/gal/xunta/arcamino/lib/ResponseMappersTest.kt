/*
 * Plain JUnit tests of the JSON-to-domain mappers. Gson reads hand-written JSON into RouteDTO,
 * RouteDetailDTO and PlaceDTO, and the mappers' results are checked field by field. strings()
 * gathers every public String getter by reflection, so one assertion covers all String fields at
 * once. This is why the JSON values are the names of the domain fields they must land in.
 */
package gal.xunta.arcamino.lib

import com.google.gson.Gson
import gal.xunta.android.arqmobwsandroid.model.response.domain.Route
import gal.xunta.android.arqmobwsandroid.model.response.domain.RouteDetail
import gal.xunta.android.arqmobwsandroid.model.response.dto.PlaceDTO
import gal.xunta.android.arqmobwsandroid.model.response.dto.RouteDTO
import gal.xunta.android.arqmobwsandroid.model.response.dto.RouteDetailDTO
import gal.xunta.android.arqmobwsandroid.model.response.mapper.PlaceMapper
import gal.xunta.android.arqmobwsandroid.model.response.mapper.RouteDetailMapper
import gal.xunta.android.arqmobwsandroid.model.response.mapper.RouteMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResponseMappersTest {

    private val gson = Gson()

    /** Every String getter of the object, by property name. */
    private fun strings(any: Any) = any.javaClass.methods
        .filter { it.name.startsWith("get") && it.returnType == String::class.java }
        .associate { it.name.removePrefix("get").replaceFirstChar(Char::lowercase) to it.invoke(any) }

    @Test
    fun routeMapperKeepsOrderAndEveryField() {
        // Each key carries the name of the field it must end in.
        val json = """[{"lonxitud":"distancia","codigo":"codigo","titulo":"titulo","lat":"latitud","lonx":"longitud",
            "nid":"nid","thumb":"thumbnail","numImaxes":3,"dificultade":"dificultad","duracion":"duracion",
            "urlKml":"urlKml","gpx":"urlGpx"}, {}]"""
        // The second element, an empty object, checks what the mapper does with nothing set.
        val (full, empty) = RouteMapper.fromDTOList(gson.fromJson(json, Array<RouteDTO>::class.java).toList())
        // Each String getter must return its own name, so a key mapped to the wrong field fails.
        strings(full).forEach { (name, value) -> assertEquals(name, value) }
        assertEquals(3, full.numImagenes)
        // All 11 String getters are null for the empty object, and numImagenes is null too.
        assertEquals(List<String?>(11) { null }, strings(empty).values.toList())
        assertNull(empty.numImagenes)
    }

    @Test
    fun routeDetailMapperWithAndWithoutTheOptionalParts() {
        // These JSON keys differ from the domain property names; the plain ones below keep the
        // same name.
        val keys = mapOf("lonxitud" to "distancia", "lonxitudInfo" to "distanciaInfo", "conexions" to "conexiones",
            "dificultade" to "dificultad", "mideDesplazamento" to "mideDesplazamiento", "mideEsforzo" to "mideEsfuerzo",
            "puntoChegada" to "puntoLlegada", "percorrido" to "recorrido", "servizos" to "servicios",
            "accesoCabalo" to "accesoCaballo", "gpx" to "urlGpx")
        val plain = listOf("nid", "circular", "codigo", "descricion", "duracion", "interes", "masInfo", "material",
            "mideItinerario", "mideMedio", "perfilElevacion", "puntoPartida", "titulo", "urlFicha", "urlKml",
            "accesos", "accesoBicicleta")
        val fields = keys + plain.associateWith { it }
        // The "," postfix leaves the object open, so the nested parts can follow and close it with
        // "}".
        val json = fields.entries.joinToString(",", "{", ",") { "\"${it.key}\":\"${it.value}\"" } +
            """"coordenadas":{"lat":"42.2","lonx":"-8.7"},"desnivel":{"maximo":"320","minimo":"10"},
            "nivelMar":{"maximo":"400","minimo":"0"},"fotos":[{"foto":"a.jpg","thumb":"a_t.jpg"},{"foto":"b.jpg"}]}"""

        val full = RouteDetailMapper.fromDTO(gson.fromJson(json, RouteDetailDTO::class.java))
        // Every String getter must hold its own name, and no other String getter may exist.
        assertEquals(fields.values.associateWith { it }, strings(full))
        assertEquals(listOf("42.2", "-8.7"), listOf(full.coordenadas.latitud, full.coordenadas.longitud))
        assertEquals(listOf("320", "10", "400", "0"), listOf(full.desnivel.maximo, full.desnivel.minimo, full.nivelMar.maximo, full.nivelMar.minimo))
        // A photo without "thumb" gets a null thumbnail.
        assertEquals(listOf("a.jpg" to "a_t.jpg", "b.jpg" to null), full.fotos.map { it.foto to it.thumbnail })

        val bare: RouteDetail = RouteDetailMapper.fromDTO(gson.fromJson("""{"nid":"7","fotos":[]}""", RouteDetailDTO::class.java))
        assertEquals("7", bare.nid)
        // Absent nested objects map to null, and so does an empty "fotos" array.
        assertEquals(listOf(null, null, null, null), listOf(bare.coordenadas, bare.desnivel, bare.nivelMar, bare.fotos))
    }

    @Test
    fun placeMapperLeavesMissingPartsUnset() {
        val place = PlaceMapper.fromDTO(gson.fromJson("""{"id":5,"real_uid":"u5","nombre":"N","distancia":12.5,"images":[]}""", PlaceDTO::class.java))
        assertEquals(listOf(5L, "u5", "N", 12.5), listOf(place.id, place.uid, place.nombre, place.distancia))
        // Absent tipo, family and latitud stay null, and an empty images array gives null
        // imagenes.
        assertEquals(listOf(null, null, null, null), listOf(place.tipo, place.family, place.imagenes, place.latitud))
    }
}
