package com.jalvivo.bettermeditation.redux

import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.ConfigState
import io.reactivex.functions.Function

/**
 * Wraps a function as Function. apply forwards each state to transform and holds nothing between calls.
 */
class ConfigStateMapper(
    private val transform: (ApplicationState) -> ConfigState
) : Function<ApplicationState, ConfigState> {
    override fun apply(t: ApplicationState): ConfigState = transform.invoke(t)
}
