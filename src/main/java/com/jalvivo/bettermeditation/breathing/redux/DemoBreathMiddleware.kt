/*
 * Reacts to dispatched actions with side effects: navigation through the router, analytics events,
 * a stored "demo breath shown" flag, and follow-up actions. Each handler turns the Rx action
 * stream into a Flow, keeps one action type, does its work and converts the result back to an
 * Observable. Handlers read application state through the state lambda at the moment an action is
 * handled. The deep-link handler emits OpenDemoBreath(true), which is the action type
 * openDemoBreath handles.
 */
package com.jalvivo.bettermeditation.breathing.redux

import app.redux.action.Action
import app.redux.action.AppAction
import app.redux.action.CancelCommand
import app.redux.action.DeepLinkAction
import app.redux.action.OnLaterClicked
import app.redux.action.OpenDemoBreath
import app.redux.action.OnStartClicked
import com.jalvivo.bettermeditation.breathing.deeplink.DeepLink
import com.jalvivo.bettermeditation.breathing.navigation.BreathingSessionsRouter
import com.jalvivo.bettermeditation.interactor.remoteconfig.FirstBreathConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.SafeConfigLoader
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.BreathSource
import analytics.events3.BreathDemoScreenViewEvent
import analytics.events3.BreathSkipTapEvent
import analytics.events3.BreathStartTapEvent
import io.reactivex.Observable
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import action.Middleware
import preferences.Preferences

/**
 * Every handler has the same shape: it takes the action stream and a state getter and returns the
 * actions it emits.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DemoBreathMiddleware(
    private val coordinator: BreathingSessionsRouter,
    private val analytics: BreathAnalytics,
    private val preferences: Preferences,
    private val getDemoBreathConfigUseCase: SafeConfigLoader,
) : Middleware {

    // Opens the first breath once if remote config allows it, otherwise falls back to default navigation on request.
    private val openDemoBreath: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { rxActions, _ ->
            rxActions.asFlow()
                .filterIsInstance<OpenDemoBreath>()
                .flatMapLatest { action ->
                    flow<Action> {
                        // flatMapLatest cancels this block if a newer OpenDemoBreath arrives
                        // while it is still running.
                        var openDemoBreath = false

                        // The config is loaded only while the flag is unset. The flag becomes true
                        // only when the config says ShowFirstBreath, so later requests skip the
                        // config call entirely.
                        if (!preferences.isDemoBreathShown) {
                            val result = getDemoBreathConfigUseCase.execute()
                            // Any other config result leaves openDemoBreath false, so the request
                            // falls through to the fallback check below.
                            if (result == FirstBreathConfig.ShowFirstBreath) {
                                preferences.isDemoBreathShown = true
                                coordinator.openFirstBreath()

                                openDemoBreath = true
                            }
                        }

                        // For example, if the flag is already true and fallbackDefaultNavigation
                        // is true, DeepLinkDefault is emitted. If fallbackDefaultNavigation is
                        // false, nothing is emitted at all.
                        if (!openDemoBreath && action.fallbackDefaultNavigation) {
                            emit(DeepLinkAction.DeepLinkDefault)
                        }
                    }
                }
                .asObservable()
        }

    /**
     * Handles OnLaterClicked by logging a skip for the matching session and then dismissing.
     */
    private val onBreathSelected: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { rxActions, state ->
            rxActions.asFlow()
                .filterIsInstance<OnLaterClicked>()
                .transformLatest<OnLaterClicked, Action> { action ->
                    val session = state().breathingState.findSessionById(action.id)
                    // An unknown id skips only the analytics event. Dismiss is still emitted.
                    session?.let { analytics.analytics.onEvent(BreathSkipTapEvent(session.name)) }
                    emit(AppAction.Dismiss)
                }
                .asObservable()
        }

    /**
     * Handles OnStartClicked through side effects only. It emits no action.
     */
    private val onBreathNavigation: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { rxActions, state ->
            rxActions.asFlow()
                .filterIsInstance<OnStartClicked>()
                .transformLatest<OnStartClicked, Action> { action ->
                    val session = state().breathingState.findSessionById(action.id)
                    val time = action.timeInMinutes
                    session?.let {
                        analytics.analytics.onEvent(
                            BreathStartTapEvent(
                                emotion = session.name,
                                duration = time.toString(),
                            )
                        )
                    }
                    // The chosen minutes are stored on the shared DEMO_BREATH source before the
                    // screen is opened with that source, so this assignment must come first.
                    BreathSource.DEMO_BREATH.time = action.timeInMinutes
                    coordinator.openBreathingSessionScreen(action.id, BreathSource.DEMO_BREATH)
                }
                .asObservable()
        }

    /**
     * Handles CancelCommand by logging a demo screen view for the first session in state. With an
     * empty session list it logs nothing, and it never emits an action.
     */
    private val onBreathLogging: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { rxActions, state ->
            rxActions.asFlow()
                .filterIsInstance<CancelCommand>()
                .transformLatest<CancelCommand, Action> { _ ->
                    state().breathingState.breathingSessions.firstOrNull()?.let {
                        analytics.analytics.onEvent(BreathDemoScreenViewEvent(it.name))
                    }
                }
                .asObservable()
        }

    /**
     * Only DemoBreathDeepLink produces an action, OpenDemoBreath with fallback navigation enabled.
     * Every other deep link is ignored.
     */
    private val onDeepLink: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { rxActions, _ ->
            rxActions.asFlow()
                .filterIsInstance<DeepLinkAction.HandleDeepLink>()
                .map { it.deepLink }
                .filterIsInstance<DeepLink>()
                .flatMapLatest { deepLink ->
                    flow<Action> {
                        // The when keeps further DeepLink subtypes mapping to nothing unless a
                        // branch is added here.
                        when (deepLink) {
                            is DeepLink.DemoBreathDeepLink -> emit(OpenDemoBreath(true))
                            else -> Unit
                        }
                    }
                }
                .asObservable()
        }

    override val middlewares = listOf(openDemoBreath, onBreathSelected, onBreathNavigation, onBreathLogging, onDeepLink)
}
