package com.jalvivo.bettermeditation.redux

import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.TodayState
import io.reactivex.functions.Function as o_2

/**
 * Wraps a function as o_2. apply forwards to transform each call and stores nothing between calls.
 */
class TodayStateMapper(
    private val transform: (ApplicationState) -> TodayState
) : o_2<ApplicationState, TodayState> {
    override fun apply(t: ApplicationState): TodayState = transform.invoke(t)
}
