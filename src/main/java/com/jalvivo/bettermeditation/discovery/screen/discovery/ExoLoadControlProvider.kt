package com.jalvivo.bettermeditation.discovery.screen.discovery

import com.google.android.exoplayer2.DefaultLoadControl
import inject.Provider
import player.BufferAllocator

class ExoLoadControlProvider : Provider {

    companion object {
        fun createLoadControl(): DefaultLoadControl {
            // 1024 * 1024 * 2 = 2,097,152 is passed to the allocator.
            val concatenatingMediaSource = BufferAllocator(
                1024 * 1024 * 2
            )
            // Buffer between 15 s and 110 s, start after 1.5 s, or 5.5 s after a rebuffer. Time
            // limits take priority over the byte target.
            return DefaultLoadControl(
                concatenatingMediaSource,
                15000,
                110000,
                1500,
                5500,
                DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES,
                true
            )
        }
    }
}
