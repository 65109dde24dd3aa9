/*
 * Tests of the KML parser library. A fixed KML text with two named styles, a ground overlay and
 * four placemarks is parsed from a temporary file and from a local HTTP server. In both cases
 * assertParsed checks the styles, geometries, centres and bounding box of the result. Absent or
 * broken input must leave kmlCenter null, and a missing URL also leaves placemarks null.
 */
package gal.xunta.arcamino.lib

import com.branodor.kmlparser.KML
import com.branodor.kmlparser.geometries.LineString
import com.branodor.kmlparser.geometries.Point
import com.branodor.kmlparser.geometries.Polygon
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class KmlTest {

    private val kmlText = """<?xml version="1.0" encoding="UTF-8"?>
<kml xmlns="http://www.opengis.net/kml/2.2"><Document>
  <Style id="route"><LineStyle><color>80c06515</color><width>5</width></LineStyle><PolyStyle><color>ff00ff00</color></PolyStyle></Style>
  <Style id="pin"><IconStyle><Icon>
    <href>http://icons.example/pin.png</href>
  </Icon></IconStyle></Style>
  <Folder>
    <GroundOverlay><Icon><href>overlay.png</href></Icon>
      <LatLonBox><north>42.30</north><south>42.20</south><east>-8.60</east><west>-8.80</west></LatLonBox></GroundOverlay>
    <Placemark><name>Start</name><description>Praza</description><styleUrl>#pin</styleUrl>
      <Point><coordinates>-8.72,42.24,0</coordinates></Point></Placemark>
    <Placemark><name>Route</name><styleUrl>#route</styleUrl><LineString><tessellate>1</tessellate><coordinates>
      -8.70,42.20,0
      -8.68,42.22,0
      -8.66,42.26,0
    </coordinates></LineString></Placemark>
    <Placemark><name>Area</name><styleUrl>#missing</styleUrl><Polygon><outerBoundaryIs><LinearRing><tessellate>1</tessellate>
      <coordinates>-8.90,42.10 -8.85,42.10 -8.85,42.15 -8.90,42.10</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark>
    <Placemark><name>Both</name><Style><LineStyle><width>3</width></LineStyle></Style><MultiGeometry><Point><coordinates>-8.3,42.6</coordinates></Point>
      <LineString><coordinates>-8.6,42.3 -8.4,42.5</coordinates></LineString></MultiGeometry></Placemark>
  </Folder>
</Document></kml>"""

    /**
     * The parser stores coordinates with less precision than Double, so they are compared within
     * 1e-4.
     */
    private fun assertPoint(lat: Double, lon: Double, point: Point) {
        assertEquals(lat, point.latitude.toDouble(), 1e-4)
        assertEquals(lon, point.longitude.toDouble(), 1e-4)
    }

    private fun assertParsed(kml: KML) {
        val route = kml.kmlStyles["route"]!!
        // The placemark's own style has no attributes, so no name.
        assertEquals(setOf("route", "pin", null), kml.kmlStyles.keys)
        // KML colours are aabbggrr: "80c06515" has alpha 0x80 and blue, green, red c0, 65, 15, so
        // the RGB value is 0x1565c0 and the ARGB value is 0x801565c0.
        assertEquals(0x1565c0, route.lineStyle.color)
        assertEquals(0x801565c0.toInt(), route.lineStyle.colorARGB)
        assertEquals(5, route.lineStyle.width)
        assertEquals(0x00ff00, route.polyStyle.color)
        assertEquals("http://icons.example/pin.png", kml.kmlStyles["pin"]!!.iconStyle.urlIcon)

        val overlay = kml.groundOverlays.single()
        assertEquals("overlay.png", overlay.urlIcon)
        // The box is read as north, east, south, west and compared as floats.
        assertEquals(listOf(42.30f, -8.60f, 42.20f, -8.80f), overlay.boundingBox.let { listOf(it.north, it.east, it.south, it.west) })

        // The destructuring needs at least four placemarks, in file order.
        val (start, line, area, both) = kml.placemarks
        assertEquals(listOf("Start", "Route", "Area", "Both"), kml.placemarks.map { it.name })
        assertEquals("Praza", start.description)
        assertSame(kml.kmlStyles["pin"], start.kmlStyle)
        assertEquals("Point", start.geometryType)
        assertPoint(42.24, -8.72, start.geometry as Point)

        assertSame(route, line.kmlStyle)
        assertEquals("LineString", line.geometryType)
        val linePoints = (line.geometry as LineString).points
        assertEquals(3, linePoints.size)
        assertPoint(42.20, -8.70, linePoints[0]); assertPoint(42.26, -8.66, linePoints[2])
        // The centre is the middle of the extent, not the mean of the points: (42.20 + 42.26) / 2
        // = 42.23 and (-8.70 + -8.66) / 2 = -8.68.
        assertPoint(42.23, -8.68, line.center)

        // The placemark points at "#missing", which has no matching style, so its style is null.
        assertNull(area.kmlStyle)
        assertEquals("Polygon", area.geometryType)
        // The closed ring repeats its first point, giving four points.
        assertEquals(4, (area.geometry as Polygon).points.size)
        // The extent of the ring is 42.10–42.15 and -8.90 to -8.85, so its middle is 42.125,
        // -8.875.
        assertPoint(42.125, -8.875, area.center)

        // The last part of a MultiGeometry gives the geometry; the centre spans every part.
        assertEquals("LineString", both.geometryType)
        assertEquals(2, (both.geometry as LineString).points.size)
        // The extent of the point and the two line points, 42.3–42.6 and -8.6 to -8.3, gives
        // 42.45, -8.45.
        assertPoint(42.45, -8.45, both.center)

        // Overlay and placemarks together.
        val box = kml.kmlBbox
        // North 42.6 and east -8.3 come from "Both", south 42.1 and west -8.9 from "Area"; the
        // overlay lies inside. Values are rounded to two decimals to hide float noise.
        assertEquals(listOf(42.6, -8.3, 42.1, -8.9), listOf(box.north, box.east, box.south, box.west).map { Math.round(it * 100) / 100.0 })
        // The middle of that box: (42.6 + 42.1) / 2 = 42.35 and (-8.3 + -8.9) / 2 = -8.6.
        assertPoint(42.35, -8.6, kml.kmlCenter)
    }

    @Test
    fun parsesAFileAndLeavesTheCentreUnsetWhenItCannot() {
        val dir = Files.createTempDirectory("kml").toFile()
        assertParsed(KML(File(dir, "route.kml").apply { writeText(kmlText) }))

        assertNull(KML(File(dir, "absent.kml")).kmlCenter)
        // One coordinate gets a non-numeric latitude, which must leave the centre unset.
        val broken = KML(File(dir, "broken.kml").apply { writeText(kmlText.replace("-8.66,42.26,0", "-8.66,x42.26")) })
        assertNull(broken.kmlCenter)
        dir.deleteRecursively()
    }

    @Test
    fun parsesAUrlWithSpacesAndAccents() {
        // Port 0 lets the system pick a free loopback port; the test reads it back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val found = exchange.requestURI.path == "/rutas/camiño ría.kml"
            val body = if (found) kmlText.toByteArray() else ByteArray(0)
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) body.size.toLong() else -1)
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val base = "http://${server.address.hostString}:${server.address.port}/rutas/"
            // The URL is passed with a raw space and accent.
            assertParsed(KML(base + "camiño ría.kml"))
            val missing = KML(base + "other.kml")
            assertNull(missing.placemarks)
            assertNull(missing.kmlCenter)
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            server.stop(0)
        }
    }
}
