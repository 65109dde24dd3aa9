package gal.xunta.arcamino

import gal.xunta.arcamino.stubs.placesserver.PlacesServer
import java.io.File

/** Starts the places server stand-in once for the whole test run, where the surefire argLine points the code's hosts. */
object TestPlacesServer {
    private var server: PlacesServer? = null

    @Synchronized
    fun start() {
        // Another Robolectric sandbox of this run may have started it already.
        if (server == null) server = try {
            PlacesServer.start(80, 443, File(System.getProperty("places.dir")))
        } catch (e: java.net.BindException) {
            null
        }
    }
}
