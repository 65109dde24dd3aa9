/*
 * Converts a place DTO read from JSON into the domain Place by filling a fresh instance field by
 * field. Nullable text fields become empty strings and a missing id becomes 0. Distance and
 * coordinates are copied without a fallback. A Family is built only when a category is present,
 * while a Type is always built. The images keep only entries that carry a photo URL.
 */
package gal.xunta.arcamino.data.mappers

import gal.xunta.android.arqmobwsandroid.model.response.domain.Family
import gal.xunta.android.arqmobwsandroid.model.response.domain.Photo
import gal.xunta.android.arqmobwsandroid.model.response.domain.Place
import gal.xunta.android.arqmobwsandroid.model.response.domain.Type
import gal.xunta.arcamino.data.base.Mapper
import gal.xunta.arcamino.data.models.PlaceMoshiDTO

class PlaceMapper : Mapper<PlaceMoshiDTO, Place> {
    override fun map(model: PlaceMoshiDTO): Place {
        return Place().apply {
            id = model.id ?: 0
            uid = model.uid ?: ""
            calidad = model.quality ?: ""
            calle = model.street ?: ""

            // When category is null, family is not assigned and keeps whatever value Place()
            // starts with.
            model.category?.let { category ->
                family = Family().apply {
                    id = category.id
                    titulo = category.title
                }
            }

            codigoPostal = model.postalCode ?: ""
            descripcion = model.description ?: ""
            // Unlike the text fields, distance, latitude and longitude are copied with no fallback
            // value.
            distancia = model.distance
            email = model.email ?: ""
            fax = model.fax ?: ""
            geodestino = model.geoDestination ?: ""

            // Only images that have a photo URL are kept
            imagenes = model.imageList
                ?.filter { img -> !img.photo.isNullOrEmpty() }
                ?.map { img ->
                    Photo().apply {
                        foto = img.photo
                        thumbnail = img.thumbnail ?: ""
                    }
                } ?: emptyList()


            latitud = model.latitude
            longitud = model.longitude
            lugar = model.lugar ?: ""
            municipio = model.municipality ?: ""
            nombre = model.name ?: ""
            numero = model.number ?: ""
            parroquia = model.parish ?: ""
            provincia = model.province ?: ""
            subgeodestino = model.subGeoDestination ?: ""
            telefono = model.phone ?: ""

            // A Type is created even when model.type is null. In that case id stays null and every
            // text field is empty.
            tipo = Type().apply {
                id = model.type?.id
                titulo = model.type?.title ?: ""
                icono = model.type?.icon ?: ""
                iconoRedondo = model.type?.roundIcon ?: ""
                iconoCuadrado = model.type?.squareIcon ?: ""
            }
            web = model.web ?: ""
            webTurgalicia = model.webTurgalicia ?: ""
        }
    }
}
