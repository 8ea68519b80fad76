/*
 * Writes a bitmap as a PNG into the app cache and returns a FileProvider content URI, so the image
 * can be shared.
 */
package app.strings

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object BitmapSharer {

    @JvmStatic
    fun saveBitmapToUri(context: Context, bitmap: Bitmap): Uri {

        val directory = File(context.getCacheDir(), "images")
        directory.mkdirs()
        // The file name is fixed, so each call overwrites the image from the previous call.
        val file = File(directory, "image.png")

        val stream: OutputStream = FileOutputStream(file)

        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)

        stream.close()

        // A FileProvider with this exact authority must be declared, or getUriForFile throws.
        val authority = "${context.packageName}.fileprovider"

        return FileProvider.getUriForFile(context, authority, File(file.path))
    }

}
