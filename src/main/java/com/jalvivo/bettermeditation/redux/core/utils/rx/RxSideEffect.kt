/*
 * Builds middleware handlers, each a function that takes the action stream and a state getter and
 * returns an Observable of actions to dispatch. Most builders filter the stream for one trigger
 * and run the caller's block for each match. Triggers are an action type, a HandleDeepLink
 * carrying a deep link of a given type, DeepLinkReset or DeepLinkNone. switchMap disposes the
 * previous block's stream when a new trigger arrives, so only the latest keeps emitting. Effect
 * variants run a side effect and emit nothing.
 */
package com.jalvivo.bettermeditation.redux.core.utils.rx

import app.redux.action.Action
import app.redux.action.DeepLinkAction.DeepLinkNone
import app.redux.action.DeepLinkAction.DeepLinkReset
import app.redux.action.DeepLinkAction.HandleDeepLink
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import contract.DeepLink
import action.Middleware
import io.reactivex.Observable

/**
 * Ignores the action stream and state getter; block runs each time the returned function is
 * invoked, and its Observable is returned directly.
 */
fun Middleware.bootstrap(
    block: () -> Observable<out Action>,
): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
    { _, _ -> block() }

/**
 * block runs once per invocation of the returned function, before the empty Observable is
 * returned, so no actions are emitted.
 */
fun Middleware.bootstrapEffect(
    block: () -> Unit,
): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
    { _, _ ->
        block()
        Observable.empty<Action>()
    }

// Handles only deep links of type D carried by HandleDeepLink actions
inline fun <reified D : DeepLink> Middleware.deepLink(
    crossinline block: (D, () -> ApplicationState) -> Observable<out Action>,
): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
    { actions, state ->
        actions
            .ofType(HandleDeepLink::class.java)
            .map { it.deepLink }
            .ofType(D::class.java)
            .switchMap { deepLink -> block(deepLink, state) }
    }

inline fun <reified D : DeepLink> Middleware.deepLinkEffect(
    crossinline block: (D, () -> ApplicationState) -> Unit,
): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
    { actions, state ->
        actions
            .ofType(HandleDeepLink::class.java)
            .map { it.deepLink }
            .ofType(D::class.java)
            .switchMap { deepLink ->
                block(deepLink, state)
                // Completes at once, so switchMap forwards nothing and the block's work is only
                // its side effect.
                Observable.empty<Action>()
            }
    }

/**
 * Fires on each DeepLinkReset; a new reset disposes the stream from the previous block call.
 */
inline fun Middleware.launch(
    crossinline block: (() -> ApplicationState) -> Observable<out Action>,
): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
    { actions, state ->
        actions
            .ofType(DeepLinkReset::class.java)
            .switchMap { block(state) }
    }

inline fun Middleware.launchEffect(
    crossinline block: (() -> ApplicationState) -> Unit,
): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
    { actions, state ->
        actions
            .ofType(DeepLinkReset::class.java)
            .switchMap {
                // The getter, not a snapshot, is passed, so the block reads state at the moment it
                // calls it.
                block(state)
                Observable.empty<Action>()
            }
    }

/**
 * With two A actions in a row, switchMap drops the first block's Observable once the second
 * arrives.
 */
inline fun <reified A : Action> Middleware.on(
    crossinline block: (A, () -> ApplicationState) -> Observable<out Action>,
): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
    { actions, state ->
        actions
            .ofType(A::class.java)
            .switchMap { action -> block(action, state) }
    }

inline fun <reified A : Action> Middleware.onEffect(
    crossinline block: (A, () -> ApplicationState) -> Unit,
): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
    { actions, state ->
        actions
            .ofType(A::class.java)
            .switchMap { action ->
                block(action, state)
                Observable.empty<Action>()
            }
    }

/**
 * Same as launch but triggered by DeepLinkNone.
 */
inline fun Middleware.onSplash(
    crossinline block: (() -> ApplicationState) -> Observable<out Action>,
): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
    { actions, state ->
        actions
            .ofType(DeepLinkNone::class.java)
            .switchMap { block(state) }
    }
