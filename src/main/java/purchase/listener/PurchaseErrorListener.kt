package purchase.listener

import com.jalvivo.bettermeditation.interactor.purchases.model.PurchaseError

/**
 * For classes, that should be subscribed to purchase errors.
 */
interface PurchaseErrorListener {

    /** Handles purchase failed event */
    fun onPurchaseFailed(error: PurchaseError)
}
