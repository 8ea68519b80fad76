/*
 * Keeps the profile screen's state. On creation it subscribes to the state machine's
 * application-state stream, turns each ApplicationState into a ProfileViewState and publishes it
 * through a StateFlow. Click listeners dispatch into the same stateMachine, so their effects reach
 * the screen through this subscription. The subscription is held in disposables and ends in
 * onCleared.
 */
package com.jalvivo.bettermeditation.profile.screen.profile

import action.ActionSource
import action.ActionStreams
import androidx.lifecycle.ViewModel
import app.user.model.Account
import com.jalvivo.bettermeditation.appcore.utils.rx.plusAssign
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.reactive.asFlow
import mapper.ProfileViewStateMapper

class ProfileViewModel(
    val stateMachine: ActionStreams,
    private val profileViewStateMapper: ProfileViewStateMapper,
    val eventDispatcher: ActionSource
) : ViewModel() {

    val disposables = CompositeDisposable()

    private val mutableState = MutableStateFlow(ProfileViewState())
    /**
     * Exposes the MutableStateFlow itself, so any holder of the view model can also write to it.
     */
    val state = mutableState

    /**
     * A separate Flow over stateFlowable, not tied to the init subscription or to disposables.
     */
    val rxState = stateMachine.stateFlowable.asFlow()

    init {
        disposables += stateMachine
            .refCountStreamA
            .subscribe(
                Function1Consumer({ state: ApplicationState ->
                    val subscriptionState = state.purchaseState.getPurchaseFromStatus()
                    val account = state.userState.user?.account
                    // A missing user or account gives false, because null is not a GuestAccount.
                    val isAnonymous = account is Account.GuestAccount
                    // Only an active subscription bought on the web counts
                    val isWebSubscription = subscriptionState is SubscriptionState.Subscribed &&
                        (subscriptionState.getFirstPurchase().getDetails()?.hasNoIds() ?: false)
                    mutableState.value = ProfileViewState(
                        isAnonymous,
                        state.shortcutState.shortcutEnabled,
                        isWebSubscription
                    )
                }, 0)
            )
    }

    override fun onCleared() {
        // Disposing before super stops further writes to mutableState once the view model is
        // cleared.
        disposables.dispose()
        super.onCleared()
    }
}
