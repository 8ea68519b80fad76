package com.jalvivo.bettermeditation.appcore.utils.compose.capture

import android.graphics.Bitmap
import android.view.PixelCopy

/**
 * Listener that handles a bitmap when pixel copy is performed.
 *
 * @property onDrawn function that handles copied bitmap.
 * @property bitmap will be drawn.
 * @property onError function that will be invoked if pixel copy failed.
 */
class BitmapCopyListener(
    private val onDrawn: (Bitmap) -> Unit,
    private val bitmap: Bitmap,
    private val onError: (Throwable) -> Unit,
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        // Every result other than SUCCESS becomes the same RuntimeException, so onError never
        // receives the specific PixelCopy result code.
        if (copyResult == PixelCopy.SUCCESS) {
            onDrawn(bitmap)
        } else {
            onError(RuntimeException("Failed to draw bitmap"))
        }
    }
}
