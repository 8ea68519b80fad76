/*
 * Watches the episode view model's state flow to drive a screen capture. On Dismiss it turns the
 * screenshot flag on, waits, then posts an RGB_565 capture request to the capture holder. On
 * Complete it turns the flag off again.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.jalvivo.bettermeditation.appcore.utils.compose.capture.CaptureEventHolder
import com.jalvivo.bettermeditation.appcore.utils.compose.capture.PendingEvent
import effect.SyvoTiaEffect
import kotlinx.coroutines.delay

internal class QuoteStoryCollector(
    private val viewModel: SyvoTiaEpisodeViewModel,
    private val captureController: CaptureEventHolder,
    private val isScreenshot: MutableState<Boolean>
) {
    suspend fun collect() {
        // Values are handled one at a time, so the delay below also holds back every later value
        // until the request is posted.
        viewModel.uiStateFlow.collect {
            when (it) {
                SyvoTiaEffect.Dismiss -> {
                    isScreenshot.value = true
                    // Gives the UI 600 ms with the flag on before the capture is requested.
                    delay(600)
                    captureController.mutableEvents.tryEmit(PendingEvent(Bitmap.Config.RGB_565))
                }
                SyvoTiaEffect.Complete -> {
                    isScreenshot.value = false
                }
                else -> {}
            }
        }
    }
}
