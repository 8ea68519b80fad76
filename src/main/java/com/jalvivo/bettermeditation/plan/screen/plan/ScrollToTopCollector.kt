/*
 * Handles each NoOp effect by animating the list back to its first item. Each emit suspends until
 * the scroll animation ends.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import androidx.compose.foundation.lazy.LazyListState
import effect.MessageEffect
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToTopCollector internal constructor(
    private val state: LazyListState,
) : FlowCollector<MessageEffect.NoOp> {
    override suspend fun emit(value: MessageEffect.NoOp) {
        state.animateScrollToItem(0)
    }
}
