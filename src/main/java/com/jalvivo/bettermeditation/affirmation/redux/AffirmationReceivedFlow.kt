/*
 * Narrows an upstream flow to OnAffirmationReceived actions by wrapping each collector in
 * AffirmationReceivedCollector; every collect starts a fresh upstream collection.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AffirmationReceivedFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(AffirmationReceivedCollector(collector))
    }
}
