/*
 * Turns every player stop command into a privacy-choices analytics event with a reject-all result.
 * It then returns a flow that emits nothing. Its state supplier yields ApplicationState rather
 * than OneTrustState.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.PlayerCommand
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustResult
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

internal class StopCommandEffect(
    private val middleware: OneTrustMiddleware,
    private val state: () -> ApplicationState
) {

    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") action: PlayerCommand.StopCommand
    ): Flow<Any> {

        // The source, result and categories are all constants, so every stop command records an
        // identical event whatever the action holds.
        middleware.analytics.track(
            source = OneTrustSource.PRIVACY_CHOICES,
            result = OneTrustResult.REJECT_ALL,
            categories = ""
        )
        // The analytics call is the only effect, so no values follow.
        return emptyFlow()
    }
}
