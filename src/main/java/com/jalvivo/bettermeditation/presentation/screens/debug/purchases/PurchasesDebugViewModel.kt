/*
 * Backs the purchases debug panel with fixed option sets for its picker dialogs, which are built
 * once when the view model is constructed. It also exposes the purchase stream and override stream
 * as coroutine flows. A coroutine entry point opens the purchase screen for a chosen source.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.purchases

import action.ActionStreams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.interactor.purchases.ObserveSubscriptionsUseCase
import com.jalvivo.bettermeditation.interactor.purchases.RestoreSubscriptionsUseCase
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionRouter
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.repository.purchases.SubscriptionStateOverrider
import com.jalvivo.bettermeditation.repository.purchases.SubscriptionWrapper
import io.reactivex.BackpressureStrategy
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class PurchasesDebugViewModel(
    val stateMachine: ActionStreams,
    val subscriptionStateOverrider: SubscriptionStateOverrider,
    getPurchasesListUseCase: ObserveSubscriptionsUseCase,
    val consumeProductsUseCase: RestoreSubscriptionsUseCase,
    val subscriptionCoordinator: SubscriptionRouter
) : ViewModel() {

    /**
     * The values are spread into one list and then deduplicated. The set keeps first-seen order,
     * so rows run Product, Subscription, UpsellSubscriptions, then SubscriptionTrial.
     */
    val skuItems: Set<SkuItem> = listOf(
        *SkuItem.Product.values(),
        *SkuItem.Subscription.values(),
        *SkuItem.UpsellSubscriptions.values(),
        *SkuItem.SubscriptionTrial.values()
    ).toSet()

    val stateOverrides = setOf(
        SubscriptionWrapper.None,
        SubscriptionWrapper.Wrapped(SubscriptionState.Subscribed()),
        SubscriptionWrapper.Wrapped(SubscriptionState.NotSubscribed),
        SubscriptionWrapper.Wrapped(SubscriptionState.SubscriptionExpired(0))
    )

    /**
     * Gives one name per override, for example None for the unwrapped case and Subscribed for
     * Wrapped(Subscribed()). Names that coincide collapse into one entry.
     */
    val productNames: Set<String> = stateOverrides.map {
        if (it is SubscriptionWrapper.Wrapped) it.state.javaClass.simpleName
        else it.javaClass.simpleName
    }.toSet()

    val subscriptionSources: Set<SubscriptionSource> = SubscriptionSource.values().toSet()

    val purchasesFlow = getPurchasesListUseCase.execute().asFlow()

    /**
     * BUFFER keeps every emitted wrapper rather than dropping any when the collector falls behind.
     */
    val overriderFlow = subscriptionStateOverrider.wrapperObservable
        .toFlowable(BackpressureStrategy.BUFFER)
        .asFlow()

    fun openSubscriptionScreen(source: SubscriptionSource) {
        // Launched in viewModelScope, so the call is cancelled when the view model is cleared.
        viewModelScope.launch {
            subscriptionCoordinator.openPurchase(source)
        }
    }
}
