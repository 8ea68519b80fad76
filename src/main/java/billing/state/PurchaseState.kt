/*
 * Purchase flow states: idle, failed with a status code, or succeeded with a list of purchase
 * details.
 */
package billing.state

import com.jalvivo.bettermeditation.interactor.purchases.PurchaseDetails

sealed class PurchaseState : purchase.PurchaseBillingState {
    object Idle : PurchaseState()
    data class Failed(val statusCode: Int) : PurchaseState()
    data class Success(val items: List<PurchaseDetails>) : PurchaseState()
}
