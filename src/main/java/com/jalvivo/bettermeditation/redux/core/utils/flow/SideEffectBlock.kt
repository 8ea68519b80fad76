/*
 * Adapts a Flow-based function to the ActionStream side effect signature. The incoming actions are
 * turned into a Flow with asFlow and handed to the block together with the state getter. The
 * block's resulting Flow is then turned back into a stream with asObservable.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import stream.ActionStream

class SideEffectBlock(
    private val block: (Flow<Action>, () -> ApplicationState) -> Flow<Action>,
) : (ActionStream<Action>, () -> ApplicationState) -> ActionStream<Action> {

    /**
     * State is passed on as a getter, so the block can read it whenever it needs it.
     */
    override fun invoke(rxActions: ActionStream<Action>, state: () -> ApplicationState): ActionStream<Action> {
        return block(rxActions.asFlow(), state).asObservable()
    }

}

/**
 * Builds a side effect from a function of the action flow.
 */
fun sideEffect(block: (Flow<Action>, () -> ApplicationState) -> Flow<Action>): SideEffect = SideEffectBlock(block)
