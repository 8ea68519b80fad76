/*
 * Translates the PurchaseState that a purchase flow ends in into the matching PurchaseEvent.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.interactor.purchases.model.PurchaseError
import app.redux.action.PurchaseEvent
import billing.state.PurchaseState

internal class ScreenOpenedUpdateMapper(
    private val middleware: PurchaseMiddleware
) : (PurchaseState) -> PurchaseEvent {

    /**
     * The when covers Idle, Failed and Success with no else branch. Idle counts as a cancellation,
     * a failure's status code becomes PurchaseError text through toString, and a success passes
     * its items on unchanged.
     */
    override fun invoke(it: PurchaseState): PurchaseEvent = when (it) {
        PurchaseState.Idle -> PurchaseEvent.PurchaseCancelled
        is PurchaseState.Failed -> PurchaseEvent.PurchaseFailed(
            PurchaseError(it.statusCode.toString())
        )
        is PurchaseState.Success -> PurchaseEvent.PurchaseBought(it.items)
    }
}
