package com.jalvivo.bettermeditation.redux

import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.NavigationState
import io.reactivex.functions.Function

/**
 * Adapts a plain function to Function. apply just forwards to transform, with no caching or state of
 * its own.
 */
class NavigationStateMapper(
    private val transform: (ApplicationState) -> NavigationState
) : Function<ApplicationState, NavigationState> {
    override fun apply(t: ApplicationState): NavigationState = transform.invoke(t)
}
