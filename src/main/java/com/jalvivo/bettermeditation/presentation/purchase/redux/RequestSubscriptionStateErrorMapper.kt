/*
 * Wraps a failed subscription-state fetch as an error ScreenState, for use in onErrorReturn.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import screen.state.ScreenState

internal object RequestSubscriptionStateErrorMapper : (Throwable) -> ScreenState {

    override fun invoke(error: Throwable): ScreenState = ScreenState.Error(error)

}
