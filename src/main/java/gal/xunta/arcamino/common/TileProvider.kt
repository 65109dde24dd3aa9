package gal.xunta.arcamino.common

import com.google.android.gms.maps.model.UrlTileProvider
import java.net.URL

/**
 * Tiles from a URL template holding the literal {z}, {x} and {y} placeholders.
 */
class TileProvider(
    width: Int,
    height: Int,
    private val urlTemplate: String
) : UrlTileProvider(width, height) {

    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL {
        return URL(
            urlTemplate.replace("{z}", zoom.toString())
                .replace("{x}", x.toString())
                .replace("{y}", y.toString())
        )
    }
}
