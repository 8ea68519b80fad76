/*
 * Turns each PurchaseBought action into analytics, a send of the selected SKU as local purchase
 * values, and navigation once the subscription sync completes, then one PurchaseNoOffer event. All
 * collaborators come from the shared PurchaseMiddleware, and state is read through the state
 * function at several points, so some values reflect the moment of purchase and others the moment
 * after the sync.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import com.jalvivo.bettermeditation.interactor.remoteconfig.LocalPurchasesRequest
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.OfferState
import app.redux.action.Action
import app.redux.action.PurchaseEvent
import io.reactivex.Observable


class PurchaseBoughtMiddleware(
    private val purchaseMiddleware: PurchaseMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<PurchaseEvent.PurchaseNoOffer> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<PurchaseEvent.PurchaseNoOffer> =
        actions.ofType(PurchaseEvent.PurchaseBought::class.java).switchMap {
            purchaseMiddleware.getLocalPurchaseValuesUseCase.buildUseCaseSingle().toObservable()
        }.switchMap { localPurchaseValues ->
            val purchaseSource = state().purchaseState.purchaseSource
            val selectedSku = state().purchaseState.selectedSku
            val promocodeState = state().promocodeState
            // For example, an available offer with source ONBOARDING still logs selectedSku.id and
            // the literal text "null"; the offer id is used only with ONBOARDING_PROMOCODE.
            if(promocodeState is OfferState.OfferAvailable && purchaseSource == SubscriptionSource.ONBOARDING_PROMOCODE) {
                purchaseMiddleware.analytics.logPurchaseSuccess(
                    skuItemId = promocodeState.promocode.offer.offerSubscriptionId,
                    source = state().purchaseState.purchaseSource,
                    localPurchaseValues = localPurchaseValues,
                    promocode = promocodeState.promocode.code,
                )
            } else {
                purchaseMiddleware.analytics.logPurchaseSuccess(
                    skuItemId = selectedSku.id,
                    source = state().purchaseState.purchaseSource,
                    localPurchaseValues = localPurchaseValues,
                    promocode = "null",
                )
            }
            // The request lives on the shared use case, so it is set before the execute call and
            // overwritten by each purchase.
            purchaseMiddleware.sendLocalPurchaseValuesUseCase.request = LocalPurchasesRequest(
                sku = selectedSku
            )
            // Its outcome is not chained into the returned stream.
            UseCaseCompletable.executeWithDefaultObserver(purchaseMiddleware.sendLocalPurchaseValuesUseCase)
            // After the subscription sync, leave the purchase screen if the state asks for it
            purchaseMiddleware.syncSubscriptionUseCase.observeOnMainThread().doOnComplete {
                // PurchaseNoOffer follows only after the sync completes; if the sync fails, the
                // error reaches the outer stream through switchMap and no event is emitted.
                if (state().purchaseState.navigateAfterPurchase) {
                    val promocodeStateAfterPurchase = state().promocodeState
                    when (purchaseSource) {
                        // These six sources choose between upsell and home; any other source goes
                        // to openNextScreen.
                        SubscriptionSource.ONBOARDING,
                        SubscriptionSource.ONBOARDING_UPSELL,
                        SubscriptionSource.SUBSCRIPTION_PUSHING,
                        SubscriptionSource.ONBOARDING_GIFT_UPSELL,
                        SubscriptionSource.ONBOARDING_PROMOCODE,
                        SubscriptionSource.EXPIRED -> {
                            if(promocodeStateAfterPurchase is OfferState.OfferAvailable &&
                                promocodeStateAfterPurchase.promocode.offer.offerSubscriptionId == selectedSku.id) {
                                purchaseMiddleware.coordinator.openUpsell()
                            }
                            // Plain subscriptions go on to the upsell unless it was already shown
                            if(selectedSku is SkuItem.SubscriptionTrial ||
                                selectedSku is SkuItem.Product ||
                                selectedSku is SkuItem.UpsellSubscriptions ||
                                purchaseMiddleware.upsellResolver.isRestrictedRegion()) {
                                    purchaseMiddleware.coordinator.openHome()
                            } else purchaseMiddleware.coordinator.openUpsell()
                        }
                        else -> purchaseMiddleware.coordinator.openNextScreen(purchaseSource)
                    }
                }
            }.andThen(Observable.just(PurchaseEvent.PurchaseNoOffer))
        }
}
