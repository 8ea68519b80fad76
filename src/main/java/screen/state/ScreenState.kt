/*
 * Models a screen's states. Only Error and Loaded are also LoadResult values.
 */
package screen.state

import action.LoadResult

import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState

sealed class ScreenState {
    object Loading : ScreenState()
    object Empty : ScreenState()
    data class Error(val throwable: Throwable) : ScreenState(), LoadResult
    data class Loaded(val state: SubscriptionState) : ScreenState(), LoadResult
}
