/*
 * Opens the player screen when playback starts for the plan's evening item. Each StateChanged
 * action is checked against the loaded plan and the player's origin, and navigation happens only
 * when all three agree.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.Action
import actions.PlayerAction
import appstate.AppState
import com.jalvivo.bettermeditation.interactor.selfhelp.models.TodayItemType
import io.reactivex.Observable
import navigation.navigate
import player.PlaybackState
import player.PlayerContent
import routing.Screen
import rxutils.ignoreValues
import todayplan.TodayPlanState

class PlayerStartedEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<PlayerAction.StateChanged> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<PlayerAction.StateChanged> = actions
        .ofType(PlayerAction.StateChanged::class.java)
        .doOnNext { action -> onPlayerStarted(action, state) }
        .ignoreValues()

    private fun onPlayerStarted(
        action: PlayerAction.StateChanged,
        state: () -> AppState
    ) {
        val plan = state().content.plan
        val source = state().player.origin

        // Paused or other playback states, and any plan that is not Loaded, are ignored.
        if (action.state is PlaybackState.Playing
            && plan is TodayPlanState.Loaded
        ) {
            val item = plan.eveningItem
            val type = item.type
            // && binds tighter than ||, so this reads as (MIXER with a Mixer origin) or (MUSIC
            // with a Music origin); an evening MUSIC item with a Mixer origin opens nothing.
            if (type == TodayItemType.MIXER && source is PlayerContent.Mixer
                || type == TodayItemType.MUSIC && source is PlayerContent.Music
            ) {
                middleware.router.navigate(Screen.Player(item))
            }
        }
    }
}
