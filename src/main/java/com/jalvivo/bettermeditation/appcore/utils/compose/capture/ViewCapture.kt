package com.jalvivo.bettermeditation.appcore.utils.compose.capture

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window

/**
 * The activity that this context is or wraps; throws when there is none.
 */
fun Context.findActivity(): Activity {
    var context: Context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    error("No activity holds this context")
}

/**
 * Copies the view's area of the window into a new bitmap with PixelCopy, for views that can only
 * be drawn by the hardware renderer; the bitmap or the error arrives on the main thread.
 */
fun drawViewToBitmapWithPixelCopy(
    view: View,
    window: Window,
    config: Bitmap.Config,
    onDrawn: (Bitmap) -> Unit,
    onError: (Throwable) -> Unit,
) {
    val bitmap = Bitmap.createBitmap(view.width, view.height, config)
    val location = IntArray(2).also { view.getLocationInWindow(it) }
    val area = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    PixelCopy.request(window, area, bitmap, BitmapCopyListener(onDrawn, bitmap, onError), Handler(Looper.getMainLooper()))
}
