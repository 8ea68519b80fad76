/*
 * Builds the expired-subscription screen state from the purchase stream of the action streams. At
 * construction it subscribes to purchaseStateFlowable and resolves each emission's subscription
 * and lifetime SKUs against the emitted sku details through the mapper. It trims their prices to
 * digits and separators and writes a Content into a StateFlow that starts at Initial. The single
 * Rx subscription lives in a CompositeDisposable that onCleared disposes, which ends the updates.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription.expired

import action.ActionStreams as StateMachine
import androidx.lifecycle.ViewModel
import com.jalvivo.bettermeditation.appcore.utils.rx.plusAssign
import com.jalvivo.bettermeditation.presentation.screens.subscription.expired.SubscriptionExpiredState.Content
import com.jalvivo.bettermeditation.presentation.screens.subscription.expired.SubscriptionExpiredState.Initial
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import app.viewstate.SubscriptionViewStateMapper
import logging.AppLogger

internal class SubscriptionExpiredViewModel(
    val stateMachine: StateMachine,
    private val mapper: SubscriptionViewStateMapper,
) : ViewModel() {
    /**
     * Holds the purchase-state subscription made in init; disposed in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Stays Initial until purchaseStateFlowable first emits, so observers must handle Initial as
     * well as Content.
     */
    private val mutableState = MutableStateFlow<SubscriptionExpiredState>(Initial)
    val state = mutableState

    /**
     * The subscription starts in the constructor, so values may arrive before any UI collects, and
     * the StateFlow keeps only the latest one. The regex also drops spaces and letters, so "1
     * 299,00 €" becomes "1299,00".
     */
    init {
        // Each emission rebuilds the whole Content, and both SKUs resolve undiscounted. A
        // price such as "US$ 1,299.00" becomes "1,299.00". Errors are only logged, so the last
        // emitted state remains.
        disposables += stateMachine.purchaseStateFlowable
            .subscribe(
                { purchaseState ->
                    // Prices are shown without currency symbols: keep only digits and separators
                    mutableState.value = Content(
                        subscriptionSku = mapper.localizeSkuItemMapper.resolveSkuState(
                            purchaseState.expiredContainer.subscriptionSku,
                            purchaseState.skuDetails,
                            hasRelatedPurchases = false,
                        ).let { sku ->
                            sku.copy(
                                formattedPrice =
                                sku.formattedPrice
                                    .replace(regex = "[^0-9.,]".toRegex(), replacement = "")
                            )
                        },
                        lifetimeSku = mapper.localizeSkuItemMapper.resolveSkuState(
                            purchaseState.expiredContainer.lifetimeSku,
                            purchaseState.skuDetails,
                            hasRelatedPurchases = false,
                        ).let { sku ->
                            sku.copy(
                                formattedPrice =
                                sku.formattedPrice
                                    .replace(regex = "[^0-9.,]".toRegex(), replacement = "")
                            )
                        },
                        showLoader = purchaseState.showLoader,
                    )
                },
                { error -> AppLogger.e(error, "Could not process purchase state") }
            )
    }

    /**
     * Disposing here stops further writes to mutableState once the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
