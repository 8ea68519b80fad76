/*
 * Builds an ExoPlayer load control that allocates in 2 MiB chunks and buffers by time.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import com.google.android.exoplayer2.DefaultLoadControl
import app.inject.Provider
import com.google.android.exoplayer2.upstream.DefaultAllocator

class ExoLoadControlProvider : Provider {

    companion object {
        fun createLoadControl(): DefaultLoadControl {
            val concatenatingMediaSource = DefaultAllocator(
                true, 1024 * 1024 * 2
            )
            // Keeps 15 to 110 s buffered and starts playback after 1.5 s, or after 5.5 s following
            // a rebuffer. These time limits take priority over the byte target.
            return DefaultLoadControl.Builder()
                .setAllocator(concatenatingMediaSource)
                .setBufferDurationsMs(15000, 110000, 1500, 5500)
                .setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build()
        }
    }
}
