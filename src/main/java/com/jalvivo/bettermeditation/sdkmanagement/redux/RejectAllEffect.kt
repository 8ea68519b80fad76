/*
 * Records a consent analytics event for an OneTrustRejectAll action and returns a flow that emits
 * nothing.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.OneTrustRejectAll
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

internal class RejectAllEffect(
    private val middleware: OneTrustMiddleware,
    private val state: () -> OneTrustState
) {
    operator fun invoke(
        action: OneTrustRejectAll
    ): Flow<Any> {

        // Only the source is read from the action. The result is always REJECT_ALL, and
        // privacyChoices is a constant.
        middleware.analytics.trackConsent(
            source = action.source,
            result = OneTrustResult.REJECT_ALL,
            privacyChoices = ""
        )
        return emptyFlow()
    }
}
