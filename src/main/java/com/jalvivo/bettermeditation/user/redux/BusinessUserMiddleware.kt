/*
 * Middleware that turns incoming actions into follow-up actions and side effects around
 * business-user properties and a user-limit notice. A loaded user status starts a properties
 * fetch, which emits a pending state, then the result, then AgreementDismiss. A successful load,
 * like a SelfHelpPlanScreenView, emits EmptyAction2, which two effect handlers check against
 * current state before emitting effects through eventDispatcher. A SplashAction tracks an
 * analytics event and calls markBusinessUserLimitShowed. Every handler uses flatMapLatest, so a
 * newer matching action cancels work still running for the previous one.
 */
package com.jalvivo.bettermeditation.user.redux

import action.ActionSource
import action.Middleware
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.PropertiesState
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import effect.EmptyEffect
import effect.MessageEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import ui.message.UiMessage
import app.promo.B2bLimitReachedViewEvent as BusinessPromoEvent
import app.redux.action.Action
import app.redux.action.AppAction
import app.redux.action.EmptyEventC as EmptyAction2
import app.redux.action.SplashAction
import app.redux.action.UpdatePropertiesStatus
import app.redux.action.UserStatusAction
import preferences.Preferences
import stream.ActionStream
import app.usecase.FetchUseCase

class BusinessUserMiddleware(
    val getBusinessPropertiesUseCase: FetchUseCase,
    val eventDispatcher: ActionSource,
    val preferences: Preferences,
    val analytics: BusinessUserAnalytics
) : Middleware {

    /**
     * Because of flatMapLatest, a second UpdateUserStatus arriving mid-fetch cancels the first
     * fetch, so only the latest request can emit its result.
     */
    val requestBusinessUserPropertiesHandler: (ActionStream<Action>, () -> ApplicationState) -> ActionStream<Action> =
        { rxActions, state ->
            rxActions.asFlow()
                .filterIsInstance<UserStatusAction.UpdateUserStatus>()
                .flatMapLatest { action ->
                    flow<Action> { requestBusinessUserProperties(action, state) }
                }
                .asObservable()
        }

    val businessPropertiesLoadedHandler: (ActionStream<Action>, () -> ApplicationState) -> ActionStream<Action> =
        { rxActions, _ ->
            rxActions.asFlow()
                .filterIsInstance<UpdatePropertiesStatus>()
                .flatMapLatest { action ->
                    flow<Action> { businessPropertiesLoaded(action) }
                }
                .asObservable()
        }

    val eventDispatchEffect: (ActionStream<Action>, () -> ApplicationState) -> ActionStream<Action> =
        { rxActions, state ->
            rxActions.asFlow()
                .filterIsInstance<EmptyAction2>()
                .flatMapLatest {
                    // The preference flag is the same one analyticsEffect updates on SplashAction,
                    // so this dispatch depends on whether a SplashAction has been handled.
                    if (state().userState.isBusinessUserExceeded && !preferences.isBusinessUserLimitShowed) {
                        eventDispatcher.emit(EmptyEffect.Nothing)
                    }
                    // No follow-up actions; the handler exists only for its side effect.
                    emptyFlow<Action>()
                }
                .asObservable()
        }

    val analyticsEffect: (ActionStream<Action>, () -> ApplicationState) -> ActionStream<Action> =
        { rxActions, _ ->
            rxActions.asFlow()
                .filterIsInstance<SplashAction>()
                .flatMapLatest {
                    analytics.analytics.tracker.track(BusinessPromoEvent)
                    preferences.markBusinessUserLimitShowed()
                    emptyFlow<Action>()
                }
                .asObservable()
        }

    /**
     * Re-emits EmptyAction2 on each plan screen view so eventDispatchEffect and userLimitEffect
     * re-evaluate the current state.
     */
    val userLimitHandler: (ActionStream<Action>, () -> ApplicationState) -> ActionStream<Action> =
        { rxActions, _ ->
            rxActions.asFlow()
                .filterIsInstance<AppAction.SelfHelpPlanScreenView>()
                .flatMapLatest { flowOf<Action>(EmptyAction2) }
                .asObservable()
        }

    val userLimitEffect: (ActionStream<Action>, () -> ApplicationState) -> ActionStream<Action> =
        { rxActions, state ->
            rxActions.asFlow()
                .filterIsInstance<EmptyAction2>()
                .flatMapLatest {
                    // Both checks call state() at the moment EmptyAction2 arrives; the message is
                    // shown only while the onboarding screen is GoalsScreen.
                    if (state().userState.isBusinessUserExceeded && state().onboardingState.currentScreen == OnboardingScreen.GoalsScreen) {
                        eventDispatcher.emit(
                            MessageEffect.ShowMessage(
                                UiMessage.ErrorMessage(
                                    R.string.business_to_business_company_user_limit_reached,
                                    R.string.business_to_business_contact_account_features
                                )
                            )
                        )
                    }
                    emptyFlow<Action>()
                }
                .asObservable()
        }

    /**
     * Runs inside the flow built by requestBusinessUserPropertiesHandler and emits its actions
     * into that flow. A non-Loaded status returns with nothing emitted. A Loaded status emits
     * three actions in order: pending, then the fetch result, then AgreementDismiss.
     */
    private suspend fun FlowCollector<Action>.requestBusinessUserProperties(
        action: UserStatusAction.UpdateUserStatus,
        state: () -> ApplicationState
    ) {
        // Only for loaded users, and not while a request is already running
        if (action.status !is UserStatus.Loaded || state().userState.businessUserPropertiesStatus is PropertiesState.PropertiesEmpty) {
            return
        }
        // Sets the properties status to PropertiesEmpty before fetching, so an
        // UpdateUserStatus(Loaded) arriving while this fetch runs hits the early return above.
        emit(UpdatePropertiesStatus(PropertiesState.PropertiesEmpty))
        // A thrown failure becomes PropertiesError instead of ending the action stream; a returned
        // value becomes PropertiesLoaded.
        val properties = runCatching {
            getBusinessPropertiesUseCase.execute()
        }.fold(
            { PropertiesState.PropertiesLoaded(it) },
            { PropertiesState.PropertiesError(it) }
        )
        emit(UpdatePropertiesStatus(properties))
        // Emitted after both success and error outcomes.
        emit(UserStatusAction.AgreementDismiss)
    }

    private suspend fun FlowCollector<Action>.businessPropertiesLoaded(action: UpdatePropertiesStatus) {
        // PropertiesError and PropertiesEmpty produce no action, so the limit checks run only
        // after a successful load.
        if (action.status is PropertiesState.PropertiesLoaded) {
            emit(EmptyAction2)
        }
    }
}
