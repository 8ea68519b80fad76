package com.jalvivo.bettermeditation.appcore.utils.compose.capture

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.drawToBitmap

/**
 * Asks the Capturable that it is handed to for a bitmap of its content.
 */
class CaptureController {
    internal var pendingConfig: Bitmap.Config? by mutableStateOf(null)

    fun capture(config: Bitmap.Config = Bitmap.Config.ARGB_8888) {
        pendingConfig = config
    }
}

@Composable
fun rememberCaptureController(): CaptureController = remember { CaptureController() }

/**
 * Shows content and, on each capture request of the controller, draws it into a bitmap that it
 * hands to onCaptured (or the error, when the view can't be drawn).
 */
@Composable
fun Capturable(
    controller: CaptureController,
    modifier: Modifier = Modifier,
    onCaptured: (ImageBitmap?, Throwable?) -> Unit,
    content: @Composable () -> Unit,
) {
    val config = controller.pendingConfig
    AndroidView(
        factory = { context -> ComposeView(context) },
        modifier = modifier,
        update = { view ->
            view.setContent(content)
            if (config != null) {
                controller.pendingConfig = null
                view.post {
                    runCatching { view.drawToBitmap(config).asImageBitmap() }
                        .onSuccess { onCaptured(it, null) }
                        .onFailure { onCaptured(null, it) }
                }
            }
        },
    )
}
