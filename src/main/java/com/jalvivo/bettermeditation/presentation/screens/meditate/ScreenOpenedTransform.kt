/*
 * Turns each MeditateAction.ScreenOpened into a TabSelected action with fromUser set to false, so
 * opening the screen goes through the same tab path as a tap.
 */
package com.jalvivo.bettermeditation.presentation.screens.meditate

import actions.Action
import actions.MeditateAction
import appstate.AppState
import com.jalvivo.bettermeditation.redux.core.model.meditation.MeditationsContentTab
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

class ScreenOpenedTransform : (Observable<Action>, () -> AppState) -> Observable<MeditateAction.TabSelected> {
    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<MeditateAction.TabSelected> =
        actions.ofType<MeditateAction.ScreenOpened>().map { mapScreenOpened(state, it) }

    private fun mapScreenOpened(state: () -> AppState, it: MeditateAction.ScreenOpened): MeditateAction.TabSelected =
        MeditateAction.TabSelected(
            (it.tabName?.let { t -> MeditationsContentTab.fromValue(t) } ?: state().meditateState.selectedTab).position,
            false
        )
}
