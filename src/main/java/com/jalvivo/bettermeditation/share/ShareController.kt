package com.jalvivo.bettermeditation.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.strings.StringCallback
import java.io.File

/**
 * Shares an image that the app saved in its cache (a captured affirmation or quote) through the
 * system's share sheet; the file goes out through the app's FileProvider. A text (the stories' debug panel's
 * model) goes out as plain text.
 */
class ShareController(private val context: Context) : StringCallback {

    fun share(path: String) {
        // A captured quote comes as the FileProvider's content URI already, an affirmation as its file's path.
        val uri = if (path.startsWith("content:")) Uri.parse(path) else FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onResult(result: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, result)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onError(error: String) = onResult(error)
}
