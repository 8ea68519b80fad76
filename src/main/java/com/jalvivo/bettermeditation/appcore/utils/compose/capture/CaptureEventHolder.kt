package com.jalvivo.bettermeditation.appcore.utils.compose.capture

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * It is simple holder for [MutableSharedFlow].
 * It will hold requests in queue and provide access to them through [events].
 */
class CaptureEventHolder {
    /**
     * One extra buffer slot with DROP_OLDEST means emitting never suspends. A newer request
     * replaces one that has not been collected yet.
     */
    val mutableEvents = MutableSharedFlow<PendingEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = mutableEvents.asSharedFlow()
}
