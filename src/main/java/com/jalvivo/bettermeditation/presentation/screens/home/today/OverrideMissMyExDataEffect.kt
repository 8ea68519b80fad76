/*
 * Runs a sync on OverrideMissMyExData and emits no actions: the switchMapCompletable result only
 * completes, and andThen appends an empty Observable.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.Action
import actions.TodayAction
import appstate.AppState
import io.reactivex.Completable
import io.reactivex.Observable

class OverrideMissMyExDataEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<Action> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<Action> = actions
        .ofType(TodayAction.OverrideMissMyExData::class.java)
        .switchMapCompletable { missMyExData() }
        .andThen(Observable.empty<Action>())

    // Syncs only once; the preference marks the override as done.
    private fun missMyExData(): Completable =
        if (!middleware.preferences.isMissMyExDataOverridden()) {
            // Because of onErrorComplete, a failed sync leaves the preference unset, so the next
            // OverrideMissMyExData tries again, and the error does not end the effect stream.
            middleware.syncer.sync()
                .doOnComplete {
                    middleware.preferences.setMissMyExDataOverridden()
                }
                .onErrorComplete()
        } else {
            Completable.complete()
        }
}
