/*
 * Watches the app state stream while a lifecycle owner lives and dispatches
 * AnalyticsCollectionStopped when a state qualifies. On creation, a coroutine in the owner's
 * lifecycleScope turns the reactive stream into a Flow and filters it by agreement, session and
 * tracking conditions. It then drops consecutive qualifying states whose user status is unchanged
 * and dispatches once for each emission that remains. The coroutine is cancelled with the
 * lifecycleScope, so no manual teardown is needed.
 */
package com.jalvivo.bettermeditation.initializers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.redux.action.AnalyticsEvent
import action.ActionDispatcher
import action.ActionStreams
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import com.jalvivo.bettermeditation.redux.core.state.DataCollectionState
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import com.jalvivo.bettermeditation.redux.core.state.getEnabledSystems
import com.jalvivo.bettermeditation.redux.core.state.toTrackingSystemState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.reactive.asFlow

class DataCollectionObserver(
    private val stateMachine: ActionStreams,
    private val actionDispatcher: ActionDispatcher,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // Each onCreate call starts its own independent collector, and that collector ends when
        // the owner is destroyed.
        owner.lifecycleScope.launch {
            // Subscription to the stream begins only when collect runs below.
            stateMachine
                .refCountStreamA
                .asFlow()
                .filter { state ->
                    val userState = state.userState
                    // Copied into a local val so the smart cast to UserStatus.Loaded lets
                    // authSession be read.
                    val userStatus = userState.userStatus

                    // Passes only when the agreement is accepted, the loaded user has a session,
                    // enabled systems are non-empty and match the initialised ones,
                    // and no analytics sources exist. toSet().toList() drops duplicates and keeps
                    // first-seen order.
                    userState.agreementState == AgreementState.Accepted &&
                        userStatus is UserStatus.Loaded &&
                        userStatus.authSession &&
                        state.toTrackingSystemState().getEnabledSystems().isNotEmpty() &&
                        state.toTrackingSystemState().getEnabledSystems() ==
                        state.trackingAnalyticsInitState.list.toSet().toList() &&
                        state.personalDataState.dataCollectionState is DataCollectionState.Unset
                }
                .distinctUntilChanged { old, new ->
                    old.userState.userStatus == new.userState.userStatus
                }
                .collect {
                    // Runs only when userStatus differs from the last state that passed the
                    // filter. For example, the sequence passing Loaded, failing, passing equal
                    // Loaded dispatches once, since failed states never reach the comparison.
                    actionDispatcher.dispatch(AnalyticsEvent.AnalyticsCollectionStopped)
                }
        }
    }
}
