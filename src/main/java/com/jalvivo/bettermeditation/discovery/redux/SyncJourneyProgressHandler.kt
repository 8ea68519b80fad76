/*
 * Decides on each DeepLinkReset whether to sync journey progress. It reads the current user from
 * state and the synced flag from the middleware preferences. Only when a user exists and the flag
 * is unset does it build a chain from the sync use case and a PreferencesClearTask, plus the
 * refresh use case for onboarded users.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.appcore.utils.rx.andThenEmptyObservable
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.g_2
import io.reactivex.internal.operators.completable.h_2

internal class SyncJourneyProgressHandler(
    private val state: () -> ApplicationState,
    private val middleware: DiscoveryMiddleware
) : (DeepLinkAction.DeepLinkReset) -> ObservableSource<out Action> {

    override fun invoke(it: DeepLinkAction.DeepLinkReset): ObservableSource<out Action> = run {
        run {
            // A null current user, or a journey progress flag that is already synced, makes the
            // handler return Observable.empty.
            state().userState.currentUser()
        }
            ?.takeIf { !middleware.preferences.isJourneyProgressSynced() }
            ?.let { user ->
                h_2(
                    middleware
                        .syncJourneyProgressUseCase
                        .sync(),
                    Functions.d,
                    Functions.d,
                    PreferencesClearTask(middleware)
                ).run {
                    // Inside run, this is the h_2 result. When isOnboardingPassed is false, takeIf
                    // gives null and the chain stays that result alone; otherwise .d is called on
                    // it with g_2 applied to refresh().
                    takeIf { user.isOnboardingPassed }
                        ?.d(
                            g_2(
                                middleware
                                    .refreshJourneyProgressUseCase
                                    .refresh()
                            )
                        )
                        ?: this
                }
                    .andThenEmptyObservable()
            }
            ?: Observable.empty<Action>()
    }
}
