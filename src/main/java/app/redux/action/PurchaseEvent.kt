/*
 * Declares the sealed hierarchy of purchase actions, so handlers can match every case
 * exhaustively. Most cases are field-less singleton objects. Several of them come in
 * Requested/Finished pairs for restore, buy and load, and config has a Requested/Loaded pair. Data
 * classes carry the payloads: bought PurchaseDetails, a PurchaseError, the selected SkuItem, the
 * opening source, a ConfigState, SKU details and a ScreenState. SkuDetails is imported under the
 * alias SkuDetails2.
 */
package app.redux.action

import com.jalvivo.bettermeditation.billing.model.SkuDetails as SkuDetails2
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.interactor.purchases.PurchaseDetails
import com.jalvivo.bettermeditation.interactor.purchases.model.PurchaseError
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ConfigState
import screen.state.ScreenState

sealed class PurchaseEvent : Action {

    object PurchaseRestoreRequested : PurchaseEvent()

    object PurchaseRestoreFinished : PurchaseEvent()

    object PurchaseBuyRequested : PurchaseEvent()

    object PurchaseBuyFinished : PurchaseEvent()

    object PurchaseLoadRequested : PurchaseEvent()

    object PurchaseLoadFinished : PurchaseEvent()

    object PurchaseRetryRequested: PurchaseEvent()

    object PurchaseDismissRequested: PurchaseEvent()

    object PurchaseOfferSeen : PurchaseEvent()

    object PurchaseOfferHidden: PurchaseEvent()

    object PurchaseOfferRefreshed: PurchaseEvent()

    data class PurchaseBought(val items: List<PurchaseDetails>) : PurchaseEvent()

    object PurchaseCancelled : PurchaseEvent()

    object PurchaseTimeout : PurchaseEvent()

    /**
     * isDobivashka defaults to false, so PurchaseCloseClicked() equals PurchaseCloseClicked(false)
     * under data-class equality.
     */
    data class PurchaseCloseClicked(val isDobivashka: Boolean = false) : PurchaseEvent()

    data class PurchaseFailed(val throwable: PurchaseError) : PurchaseEvent()

    data class PurchaseOptionSelected(val selectedSkuItem: SkuItem) : PurchaseEvent()

    /**
     * Neither field has a default, so every opening must state its SubscriptionSource and whether
     * the weekly upsell is forced.
     */
    data class PurchaseScreenOpened(
        val source: SubscriptionSource,
        val isForcedWeeklyUpsell: Boolean
    ) : PurchaseEvent()

    object PurchaseScreenShown : PurchaseEvent()

    object PurchaseScreenClosedByUser : PurchaseEvent()

    object PurchaseSkuUnavailable : PurchaseEvent()

    object PurchaseSkuRefreshed : PurchaseEvent()

    object PurchaseNoOffer : PurchaseEvent()

    // Free trial

    data class StartFreeTrialDialogFlowAction(
        val skuItem: SkuItem.LocalizedSkuItem,
    ) : PurchaseEvent()

    object PurchaseConfigRequested : PurchaseEvent()

    object PurchaseConfigLoaded : PurchaseEvent()

    /**
     * Carries a whole ConfigState rather than individual purchase options.
     */
    data class UpdatePurchaseOptions(
        val configState: ConfigState,
    ) : PurchaseEvent()

    data class UpdateSkuDetails(
        val details: List<SkuDetails2>,
    ) : PurchaseEvent()

    data class UpdateSubscriptionStatus(val status: ScreenState) : PurchaseEvent()
}
