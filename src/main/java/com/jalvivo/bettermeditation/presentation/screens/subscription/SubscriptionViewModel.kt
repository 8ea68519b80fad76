/*
 * Turns the purchase state stream into a StateFlow of SubscriptionViewState for the subscription
 * screen. The value starts as Empty and is replaced with Content on each emitted PurchaseState.
 * Errors are only logged, so the last value stays. The Rx subscription is held in a
 * CompositeDisposable that onCleared disposes, which stops further updates.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import androidx.lifecycle.ViewModel
import action.ActionStreams
import com.jalvivo.bettermeditation.appcore.utils.rx.plusAssign
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.presentation.screens.journeys.preview.Function1Adapter
import com.jalvivo.bettermeditation.presentation.screens.journeys.preview.Function1Consumer
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState
import app.viewstate.SubscriptionViewStateMapper
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.AppLogger

class SubscriptionViewModel(
    val stateMachine: ActionStreams,
    private val mapper: SubscriptionViewStateMapper,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableState = MutableStateFlow<SubscriptionViewState>(
        value = SubscriptionViewState.Empty
    )
    val state: StateFlow<SubscriptionViewState> = mutableState


    init {
        // Each emission resolves the annual no-trial subscription item against the latest sku
        // details, with hasRelatedPurchases fixed to true. The result is paired with the loader
        // flag.
        disposables += stateMachine.purchaseStateFlowable
            .subscribe(
                Function1Consumer({ purchaseState: PurchaseState ->
                    mutableState.value =
                        SubscriptionViewState.Content(
                            mapper.localizeSkuItemMapper.resolveSkuState(
                                skuItem = SkuItem.Subscription.SubscriptionAnnualNoTrial,
                                skuDetails2 = purchaseState.skuDetails,
                                hasRelatedPurchases = true
                            ),
                            purchaseState.showLoader,
                        )
                } as (Any?) -> Unit, 1),
                Function1Adapter({ e: Throwable ->
                    AppLogger.e(e, "Could not process purchase state")
                } as (Any?) -> Unit, 1)
            )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
