/*
 * Decides what a tap on the selected sleep does, reading state() at tap time rather than the
 * action's contents. A locked sleep runs the access check, may open the subscription or
 * authorization screen, and emits Pause. An unlocked sleep rebuilds the player playlist from the
 * unlocked sleeps and emits UpdatePlaylist, ChangeTrack and Play. switchMap drops a pending access
 * check when another tap arrives.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.redux

import access.AccessStatus
import action.Action
import action.PlayerAction
import action.SleepAction
import appstate.AppState
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import io.reactivex.Observable
import player.PlayerStatus

class TapOnSleepEffect(private val middleware: SleepMiddleware) :
    Function2<Observable<Action>, () -> AppState, Observable<PlayerAction>> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState,
    ): Observable<PlayerAction> =
        actions.ofType(SleepAction.SleepTapped::class.java).switchMap {
            val appState = state()
            val sleepState = appState.sleep
            val selectedSleep = sleepState.selectedSleep
            when {
                // A locked sleep leads to the access check instead of playback
                selectedSleep.isLocked -> {
                    middleware.analytics.trackSleepTap(selectedSleep.name)
                    // Navigation is a side effect of the check result; any status other than the
                    // two handled opens nothing.
                    middleware.accessChecker.check().flatMapObservable { result ->
                        when (result.status) {
                            is AccessStatus.SubscriptionRequired -> middleware.navigator.openSubscription(SubscriptionSource.SLEEPS)
                            is AccessStatus.AuthorizationRequired -> middleware.navigator.openAuthorization()
                            else -> Unit
                        }
                        // Pause is emitted for every check result, including those that open no
                        // screen.
                        Observable.just(PlayerAction.Pause)
                    }
                }
                else -> {
                    // While the status is Playing the tap is not tracked, but the playlist, track
                    // and play actions still go out.
                    if (sleepState.status != PlayerStatus.Playing) {
                        middleware.analytics.trackSleepTap(selectedSleep.name)
                    }
                    val sleeps = appState.sleep.sleeps.filter { !it.isLocked }
                        .map { middleware.trackMapper.map(it) }
                    // concat emits the three actions in this order, so the playlist update comes
                    // before the track change and the play request.
                    listOf(
                        PlayerAction.UpdatePlaylist(sleeps),
                        PlayerAction.ChangeTrack(selectedSleep.id),
                        PlayerAction.Play,
                    ).map { Observable.just(it) }.let { Observable.concat(it) }
                }
            }
        }
}
