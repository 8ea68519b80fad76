/*
 * On each PurchaseScreenOpened action, logs a sale-screen view and follows purchase updates,
 * turning them into purchase outcome events.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.Action
import app.redux.action.PurchaseEvent
import io.reactivex.Observable

internal class ScreenOpenedEffect(
    private val middleware: PurchaseMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<PurchaseEvent> {

    /**
     * switchMap drops the update stream of an earlier opening when the screen opens again, so only
     * the latest opening's purchase results reach the store.
     */
    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<PurchaseEvent> = OfTypeFilter
        .filterOfType(actions, "actions", state, "state", PurchaseEvent.PurchaseScreenOpened::class.java)
        .switchMap(ScreenOpenedSwitchMapper(state, middleware))
}
