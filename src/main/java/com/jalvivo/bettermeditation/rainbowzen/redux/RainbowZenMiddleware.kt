/*
 * Turns the store's action stream into analytics tracking and router navigation. Each effect
 * converts the Rx action Observable to a coroutine Flow, keeps one action subtype, runs its work
 * in onEach, then ends with returnNoAction and converts back to an Observable. The router and the
 * analytics holder from the constructor are shared by all five effects. Only the effect for
 * MagicLevelCompleted reads the state supplier, at the moment that action arrives.
 */
package com.jalvivo.bettermeditation.rainbowzen.redux

import app.redux.action.Action
import app.redux.action.MagicLevelEvent.MagicLevelClosed
import app.redux.action.MagicLevelEvent.MagicLevelCompleted
import app.redux.action.MagicLevelEvent.MagicLevelReset
import app.redux.action.MagicLevelEvent.MagicLevelStarted
import app.redux.action.MagicLevelEvent.OnNewLevelOfMagic
import com.jalvivo.bettermeditation.rainbowzen.navigation.RainbowZenRouter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.utils.flow.returnNoAction
import app.discover.events.MagicLevelSelectTapEvent
import app.discover.events.MagicOpenTapEvent
import app.discover.events.RainbowOpenTapEvent
import app.discover.events.RainbowSwipeTapEvent
import io.reactivex.Observable
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import action.Middleware

// Each side effect reacts to one action type with analytics and navigation and emits no new action.
class RainbowZenMiddleware(
    val coordinator: RainbowZenRouter,
    val analytics: RainbowZenReducerDeps,
) : Middleware {

    /**
     * As a getter, the list is built on each read after construction, when the effect properties
     * below are already initialized; a stored initializer here would run before them.
     */
    override val effects
        get() = listOf(rainbowZenTapEffect, backButtonEffect, magicOpenTapEffect, dragDetectedEffect, selectLevelOfMagicEffect)

    /**
     * On MagicLevelCompleted, the event gets "no" when connectivityState.isConnected is false and
     * "yes" when it is true.
     */
    val rainbowZenTapEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { actions, state ->
            actions.asFlow()
                .filterIsInstance<MagicLevelCompleted>()
                .onEach { _ ->
                    analytics.analytics.track(
                        RainbowOpenTapEvent(if (!state().connectivityState.isConnected) "no" else "yes")
                    )
                    // Navigation runs after tracking, inside the same onEach.
                    coordinator.openRainbowZen()
                }
                .returnNoAction().asObservable()
        }

    /**
     * On MagicLevelStarted the router goes back; the state supplier is unused.
     */
    val backButtonEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { actions, state ->
            actions.asFlow()
                .filterIsInstance<MagicLevelStarted>()
                .onEach { _ ->
                    coordinator.goBack()
                }
                .returnNoAction().asObservable()
        }

    /**
     * On MagicLevelReset, tracks MagicOpenTapEvent, which carries no data.
     */
    val magicOpenTapEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { actions, state ->
            actions.asFlow()
                .filterIsInstance<MagicLevelReset>()
                .onEach { _ ->
                    analytics.analytics.track(MagicOpenTapEvent)
                }
                .returnNoAction().asObservable()
        }

    /**
     * On MagicLevelClosed, tracks RainbowSwipeTapEvent.
     */
    val dragDetectedEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { actions, state ->
            actions.asFlow()
                .filterIsInstance<MagicLevelClosed>()
                .onEach { _ ->
                    analytics.analytics.track(RainbowSwipeTapEvent)
                }
                .returnNoAction().asObservable()
        }

    /**
     * On OnNewLevelOfMagic, passes the action's levelOfMagic into the tracked event.
     */
    val selectLevelOfMagicEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { actions, state ->
            actions.asFlow()
                .filterIsInstance<OnNewLevelOfMagic>()
                .onEach { action ->
                    analytics.analytics.track(MagicLevelSelectTapEvent(action.levelOfMagic))
                }
                .returnNoAction().asObservable()
        }

}
