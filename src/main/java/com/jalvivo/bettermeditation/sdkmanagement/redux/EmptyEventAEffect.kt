/*
 * Tracks an EmptyEventA action through the middleware's analytics, then hands back a flow that
 * completes without emitting anything.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.EmptyEventA
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

internal class EmptyEventAEffect(
    private val middleware: OneTrustMiddleware,
    private val state: () -> OneTrustState
) {

    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") action: EmptyEventA
    ): Flow<Any> {

        middleware.analytics.trackEmptyEventA()
        // No follow-up values are emitted, so the analytics call is the whole effect.
        return emptyFlow()
    }
}
