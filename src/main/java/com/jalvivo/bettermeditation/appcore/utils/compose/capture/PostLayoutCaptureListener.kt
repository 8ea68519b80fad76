package com.jalvivo.bettermeditation.appcore.utils.compose.capture

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.View.OnLayoutChangeListener
import androidx.core.view.drawToBitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Listener that handles draw after layout.
 *
 * @property continuation will be resumed with the capture result.
 * @property config will be used for conversion.
 * @property context used to find the activity window.
 */
class PostLayoutCaptureListener(
    private val continuation: Continuation<Bitmap>,
    private val config: Bitmap.Config,
    private val context: Context
) : OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // The listener is removed first so it fires only once. A later layout pass would otherwise
        // resume the same continuation a second time, which throws.
        view.removeOnLayoutChangeListener(this)
        try {
            val bitmap = view.drawToBitmap(config)
            continuation.resume(bitmap)
        } catch (iae: IllegalArgumentException) {
            // Fall back to PixelCopy when the view cannot be drawn directly
            val window = context.findActivity().window
            // Only IllegalArgumentException from drawToBitmap leads here. The continuation is then
            // resumed later from the PixelCopy callback, not synchronously in this method.
            drawViewToBitmapWithPixelCopy(
                view,
                window,
                config,
                { bitmap -> continuation.resume(bitmap) },
                { error -> continuation.resumeWithException(error) }
            )
        }
    }
}
