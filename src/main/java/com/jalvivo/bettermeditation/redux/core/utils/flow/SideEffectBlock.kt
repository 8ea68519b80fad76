package com.jalvivo.bettermeditation.redux.core.utils.flow

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.Flow
import stream.ActionStream

/**
 * Adapts a Flow-based side effect to the ActionStream signature; state comes from a supplier, so
 * it is read when asked for.
 */
class SideEffectBlock(
    private val block: (Flow<Action>, () -> ApplicationState) -> Flow<Action>,
) : (ActionStream<Action>, () -> ApplicationState) -> ActionStream<Action> {

    override fun invoke(rxActions: ActionStream<Action>, state: () -> ApplicationState): ActionStream<Action> {
        kotlinx.coroutines.rx2.j_2.a(rxActions)
        Intrinsics.k()
        throw NullPointerException()
    }

}
