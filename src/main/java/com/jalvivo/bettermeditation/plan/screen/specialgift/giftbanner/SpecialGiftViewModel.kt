/*
 * Turns the banner's close and open taps into app actions dispatched through the given action
 * streams, keeping no state here.
 */
package com.jalvivo.bettermeditation.plan.screen.specialgift.giftbanner

import action.ActionStreams
import androidx.lifecycle.ViewModel
import app.redux.action.AppAction

internal class SpecialGiftViewModel constructor(
    val stateMachine: ActionStreams
) : ViewModel() {

    fun closeClicked() {
        stateMachine.dispatch(AppAction.SpecialGiftCloseTap)
    }

    fun openClicked() {
        stateMachine.dispatch(AppAction.SpecialGiftOpenTapped)
    }
}
