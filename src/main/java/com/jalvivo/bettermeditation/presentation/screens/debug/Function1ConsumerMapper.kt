/*
 * Wraps one lambda for two roles: accept runs it and drops the MoodTrackerState it returns, while
 * apply returns that state.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState

class Function1ConsumerMapper<T>(val function: (T) -> MoodTrackerState) : xq.g<T>,
    xq.o<T, MoodTrackerState> {
    override fun accept(data: T) {
        function.invoke(data)
    }
    override fun apply(data: T): MoodTrackerState {
        return function.invoke(data)
    }
}
