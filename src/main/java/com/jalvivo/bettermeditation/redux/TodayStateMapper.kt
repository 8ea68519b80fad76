package com.jalvivo.bettermeditation.redux

import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.TodayState
import io.reactivex.functions.Function

/**
 * Wraps a function as Function. apply forwards to transform each call and stores nothing between calls.
 */
class TodayStateMapper(
    private val transform: (ApplicationState) -> TodayState
) : Function<ApplicationState, TodayState> {
    override fun apply(t: ApplicationState): TodayState = transform.invoke(t)
}
