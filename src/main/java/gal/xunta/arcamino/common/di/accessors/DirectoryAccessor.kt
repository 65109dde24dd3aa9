/*
 * Copies a bundled asset into the app's cache directory under the same name and returns that File,
 * or null when reading or writing fails.
 */
package gal.xunta.arcamino.common.di.accessors

import android.content.Context
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DirectoryAccessor(val context: Context) {

    fun getFile(fileName: String): File? {
        val file = File(context.cacheDir, fileName)
        try {
            context.assets.open(fileName).use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // The loop stops once read returns 0 or less, and each pass writes only the
                    // bytes just read, e.g. 300 for a final partial chunk.
                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                }
            }
            return file
        } catch (e: IOException) {
            Log.e(TAG, "convertAssetToFile: $e")
            return null
        }
    }
}

private val TAG = DirectoryAccessor::class.simpleName
