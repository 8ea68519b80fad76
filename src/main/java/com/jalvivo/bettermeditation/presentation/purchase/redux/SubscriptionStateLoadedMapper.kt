/*
 * Supplies a function reference that wraps a loaded SubscriptionState in ScreenState.Loaded.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import screen.state.ScreenState

fun subscriptionStateLoadedMapper(): (SubscriptionState) -> ScreenState = ::loadedMapper

private fun loadedMapper(state: SubscriptionState) = ScreenState.Loaded(state)
