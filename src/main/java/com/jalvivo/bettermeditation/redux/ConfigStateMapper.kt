package com.jalvivo.bettermeditation.redux

import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.ConfigState
import io.reactivex.functions.Function as o_2

/**
 * Wraps a function as o_2. apply forwards each state to transform and holds nothing between calls.
 */
class ConfigStateMapper(
    private val transform: (ApplicationState) -> ConfigState
) : o_2<ApplicationState, ConfigState> {
    override fun apply(t: ApplicationState): ConfigState = transform.invoke(t)
}
