package imagecache

import android.content.Context
import android.graphics.Bitmap
import java.io.File

/**
 * Writes the bitmap as a PNG into the app's cache (images/, the folder that the FileProvider
 * shares) and returns the file.
 */
fun Context.saveImageToCache(bitmap: Bitmap): File {
    val folder = File(cacheDir, "images").apply { mkdirs() }
    val file = File(folder, "share_${System.currentTimeMillis()}.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}
