/*
 * Flow of DeepLink whose collect throws NullPointerException before emitting, so every collection
 * of it fails at once.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import contract.DeepLink
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionFlow : Flow<DeepLink> {
    override suspend fun collect(collector: FlowCollector<DeepLink>) {
        throw NullPointerException()
    }
}
