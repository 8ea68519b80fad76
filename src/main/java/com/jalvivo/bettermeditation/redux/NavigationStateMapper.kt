package com.jalvivo.bettermeditation.redux

import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.NavigationState
import io.reactivex.functions.Function as o_2

/**
 * Adapts a plain function to o_2. apply just forwards to transform, with no caching or state of
 * its own.
 */
class NavigationStateMapper(
    private val transform: (ApplicationState) -> NavigationState
) : o_2<ApplicationState, NavigationState> {
    override fun apply(t: ApplicationState): NavigationState = transform.invoke(t)
}
