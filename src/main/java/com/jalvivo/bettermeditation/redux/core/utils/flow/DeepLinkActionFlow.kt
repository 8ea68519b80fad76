/*
 * Declares a Flow of DeepLink values whose collect override never reads its collector or emits
 * anything to it.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import contract.DeepLink
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeepLinkActionFlow : Flow<DeepLink> {
    // Always fails when collected
    override suspend fun collect(collector: FlowCollector<DeepLink>) {
        throw NullPointerException()
    }
}
