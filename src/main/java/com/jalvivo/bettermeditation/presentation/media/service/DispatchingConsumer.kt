package com.jalvivo.bettermeditation.presentation.media.service

import app.redux.action.PlayerAction
import com.jalvivo.bettermeditation.presentation.screens.playback.ExpandablePlaybackView
import io.reactivex.functions.Consumer

/**
 * target must match kind: a function for 0, an ExpandablePlaybackView otherwise; a mismatch throws
 * on accept.
 */
class DispatchingConsumer(
    val target: Any,
    val kind: Int
) :
    Consumer<Any?> {
    // kind 0 forwards the value to a wrapped function; any other kind dispatches a player action from the view
    override fun accept(t: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Unit).invoke(t)
            else -> (target as ExpandablePlaybackView).also {
                // Any value other than Unit throws here, so no action is dispatched.
                t as Unit
                it.viewModel.stateMachine.dispatch(PlayerAction.SkipPreviousAction)
            }
        }
    }
}
