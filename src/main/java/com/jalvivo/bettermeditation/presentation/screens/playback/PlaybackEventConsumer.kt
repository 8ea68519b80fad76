/*
 * RxJava Consumer that dispatches SkipPreviousAction to the view model's state machine for every
 * Unit it receives.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

import app.redux.action.PlayerAction
import io.reactivex.functions.Consumer

class PlaybackEventConsumer(
    private val view: ExpandablePlaybackView
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        view.viewModel.stateMachine.dispatch(PlayerAction.SkipPreviousAction)
    }
}
