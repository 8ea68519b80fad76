package com.jalvivo.bettermeditation.redux

import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.BreathingState
import io.reactivex.functions.Function

/**
 * Adapts a plain function to Function. apply just forwards to transform, keeping no state or cached
 * result.
 */
class BreathingStateMapper(
    private val transform: (ApplicationState) -> BreathingState
) : Function<ApplicationState, BreathingState> {
    override fun apply(t: ApplicationState): BreathingState = transform.invoke(t)
}
