/*
 * Declares a Flow of nullable values whose collect override never reads its collector or emits
 * anything to it.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeepLinkPlaceholderFlow : Flow<Any?> {
    // Always fails when collected
    override suspend fun collect(collector: FlowCollector<Any?>) {
        throw NullPointerException()
    }
}
