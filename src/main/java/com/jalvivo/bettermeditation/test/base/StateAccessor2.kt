/*
 * Supplies a State fixed at construction, returning that same instance each time it is invoked.
 */
package com.jalvivo.bettermeditation.test.base

import com.jalvivo.bettermeditation.redux.core.state.State

internal class StateAccessor2(private val state: State) : () -> State {
    override fun invoke(): State {
        return state
    }
}
